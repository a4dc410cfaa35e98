/*
 * Request body for payment info: orderId, a beginDate-to-endDate range and a mchCode.
 */
package com.melvetix.common.entity.body;

/**
 * 付款信息
 */
public class PayBody extends BasicBody {
    public String orderId;
    public String beginDate;
    public String endDate;
    public String mchCode;
}
