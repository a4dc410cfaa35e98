/*
 * Request body asking for an SMS code for a mobile; ApprovePhoneActivity sends smsType 3.
 */
package com.melvetix.common.entity.body;

/**
 * 发送短信验证码
 */
public class SendSmsBody extends BasicBody {
    public String mobile;
    //2 重置密码
    public int smsType;
}
