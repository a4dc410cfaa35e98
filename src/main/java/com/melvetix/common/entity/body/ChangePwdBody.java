/*
 * Request body carrying the current password and the new one for a password change.
 */
package com.melvetix.common.entity.body;

/**
 * 修改密码
 */
public class ChangePwdBody extends BasicBody {
    public String oldPassword;
    public String newPasswrod;
}
