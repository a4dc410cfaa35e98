/*
 * Request body carrying login name, password and user type for a login call.
 */
package com.melvetix.common.entity.body;

/**
 * 登录
 */
public class LoginBody extends BasicBody {
    public String loginName;
    public String password;
    public int userType;
}
