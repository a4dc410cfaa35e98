/*
 * Parsed form of a message's targetParam JSON, holding only the orderId.
 */
package com.melvetix.common.entity.original;

/**
 * 消息跳转参数
 */
public class OrderIdEntity {
    public String orderId;
}
