package com.melvetix.xingmanage.bus.event;

/**
 * 物资整理的运单刷新
 */
public class OrderRefreshEvent {
}
