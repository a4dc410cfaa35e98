/*
 * Request body that resets a password for a mobile number, proven by its SMS check code.
 */
package com.melvetix.common.entity.body;

/**
 * 重置密码
 */
public class ResetPwdBody extends BasicBody {
    public String mobile;
    public String checkCode;
    public String newPassword;
    public int userType;
}
