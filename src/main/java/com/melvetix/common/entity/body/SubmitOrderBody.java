/*
 * Request body for placing a merchant's settlement order, with one nested item for each settled
 * amount and month.
 */
package com.melvetix.common.entity.body;

import java.util.List;

/**
 * 结算单下单
 */
public class SubmitOrderBody extends BasicBody  {

    public String mchCode;
    public String mchName;
    public String remark;

    public List<OrderItemReqDTOListBean> orderItemReqDTOList;

    /**
     * settleAmt stays a string, so the decimal text goes out exactly as set.
     */
    public static class OrderItemReqDTOListBean {
        public String settleAmt;
        public String settleMonth;
        public int settleMoneyType;
    }
}
