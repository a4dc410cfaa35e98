/*
 * Request body for phone registration, carrying mobile, verification code, password and comId.
 */
package com.melvetix.common.entity.body;

/*********
 *
 * 输入手机号，校验手机号
 *
 **********/
public class RegisterBody extends BasicBody {

    //验证码
    public String checkCode;
    //精准的密码
    public String password;
    //手机号
    public String mobile;
    public String comId;
}
