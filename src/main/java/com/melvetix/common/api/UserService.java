package com.melvetix.common.api;

import com.belvalin.android.library.basic.data.TaskResponse;
import com.melvetix.common.entity.body.ChangePwdBody;
import com.melvetix.common.entity.body.LoginBody;
import com.melvetix.common.entity.body.ResetPwdBody;
import com.melvetix.common.entity.body.SendSmsBody;
import com.melvetix.common.entity.original.LoginInfoResults;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Login and password calls.
 */
public interface UserService {

    /**
     * 登录
     */
    @POST("/user/login")
    Call<TaskResponse<LoginInfoResults>> login(@Body LoginBody body);

    /**
     * 发送短信验证码
     */
    @POST("/user/sendSms")
    Call<TaskResponse<String>> sendSms(@Body SendSmsBody body);

    /**
     * 重置密码
     */
    @POST("/user/resetPwd")
    Call<TaskResponse<String>> resetPwd(@Body ResetPwdBody body);

    /**
     * 修改密码
     */
    @POST("/user/changePwd")
    Call<TaskResponse<String>> changePwd(@Body ChangePwdBody body);
}
