package com.melvetix.xingmanage.entity.event;

/**
 * 运单状态改变
 */
public class OrderEvent {
}
