package com.melvetix.common.api;

import com.belvalin.android.library.basic.data.TaskResponse;
import com.melvetix.common.entity.body.BasicBody;
import com.melvetix.common.entity.body.FaceVerifyBody;
import com.melvetix.common.entity.body.PhoneVerifyBody;
import com.melvetix.common.entity.original.VerifyInfoResults;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Verification calls.
 */
public interface ApproveService {

    /**
     * 认证信息
     */
    @POST("/user/getVerifyInfo")
    Call<TaskResponse<VerifyInfoResults>> getVerifyInfo(@Body BasicBody body);

    /**
     * 手机号认证
     */
    @POST("/user/phoneVerify")
    Call<TaskResponse<String>> phoneVerify(@Body PhoneVerifyBody body);

    /**
     * 人脸认证
     */
    @POST("/user/faceVerify")
    Call<TaskResponse<String>> faceVerify(@Body FaceVerifyBody body);
}
