/*
 * Request body naming one or more messages, used by the read-status and mark-read calls.
 */
package com.melvetix.common.entity.body;

/**
 * 消息id，逗号分隔
 */
public class MsgBody extends BasicBody {
    public String msgIds;
}
