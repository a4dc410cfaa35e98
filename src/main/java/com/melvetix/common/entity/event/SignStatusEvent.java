package com.melvetix.common.entity.event;

/**
 * 签署流程结束
 */
public class SignStatusEvent {
}
