/*
 * System message row whose targetParam JSON carries an orderId, the shape OrderIdEntity reads.
 */
package com.melvetix.common.entity.original;

/**
 * 系统消息
 */
public class MessageResults {
    public int msgId;
    public String msgTitle;
    public String msgContent;
    //0 未读 1 已读
    public int isRead;
    //跳转参数，JSON：{"orderId":""}
    public String targetParam;
    //侧滑是否打开
    public boolean isOpened;
}
