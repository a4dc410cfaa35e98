package com.melvetix.common.entity.body;

/**
 * 订单类型
 */
public class OrderPayBody extends BasicBody {
    //未结算    1已申请结算     2已付款
    public int payStatus = 1;
    //时间筛选
    public String queryDate;
    /**
     * Stays null until assigned. payStatus above starts at 1, not 0.
     */
    public String mchCode;
}
