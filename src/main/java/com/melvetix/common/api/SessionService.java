package com.melvetix.common.api;

import com.belvalin.android.library.basic.data.TaskResponse;
import com.melvetix.common.entity.body.BasicBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Session calls.
 */
public interface SessionService {

    /**
     * 退出登录
     */
    @POST("/user/logout")
    Call<TaskResponse<String>> logout(@Body BasicBody body);
}
