package com.melvetix.common.entity.event;

/**
 * 认证状态变化
 */
public class ApproveManagerEvent {
}
