/*
 * Request body for mobile verification, filled by ApprovePhoneActivity from its four trimmed
 * inputs.
 */
package com.melvetix.common.entity.body;

/**
 * 手机号认证
 */
public class PhoneVerifyBody extends BasicBody {
    public String realName;
    public String idCard;
    public String mobile;
    public String checkCode;
}
