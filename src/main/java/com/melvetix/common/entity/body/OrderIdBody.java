/*
 * Request body that picks one waybill by orderId and allotId for waybill calls.
 */
package com.melvetix.common.entity.body;

/**
 * 运单id，状态修改时带 orderStatus
 */
public class OrderIdBody extends BasicBody {
    public String orderId;
    public String allotId;
    public String orderStatus;
}
