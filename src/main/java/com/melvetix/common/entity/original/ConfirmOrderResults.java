/*
 * Answer to an order confirmation, holding the orderId of the confirmed waybill.
 */
package com.melvetix.common.entity.original;

/**
 * 确认后的运单id
 */
public class ConfirmOrderResults {
    public String orderId;
}
