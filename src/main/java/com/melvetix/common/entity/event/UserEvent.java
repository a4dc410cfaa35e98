package com.melvetix.common.entity.event;

/**
 * 用户信息（头像）已修改
 */
public class UserEvent {
}
