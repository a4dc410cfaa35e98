package com.melvetix.common.entity.body;

/**
 * 结算订单
 */
public class SettleMoneyBody extends BasicBody {
    //未结算，已结算 和 未结算时有
    public String queryDate;
    /**
     * Defaults to 0, whereas OrderPayBody starts payStatus at 1.
     */
    public int payStatus = 0;

    public String mchCode;
}
