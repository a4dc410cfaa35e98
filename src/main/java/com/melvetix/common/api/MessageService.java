package com.melvetix.common.api;

import com.belvalin.android.library.basic.data.TaskResponse;
import com.melvetix.common.entity.body.MsgBody;
import com.melvetix.common.entity.body.PageBody;
import com.melvetix.common.entity.original.BasicPageResult;
import com.melvetix.common.entity.original.MessageResults;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * System message calls.
 */
public interface MessageService {

    /**
     * 消息列表
     */
    @POST("/message/getMessageList")
    Call<TaskResponse<BasicPageResult<MessageResults>>> getMessageList(@Body PageBody body);

    /**
     * 修改消息已读状态
     */
    @POST("/message/updateReadStatus")
    Call<TaskResponse<String>> updateReadStatus(@Body MsgBody body);

    /**
     * 消息标记已读
     */
    @POST("/message/markRead")
    Call<TaskResponse<String>> markRead(@Body MsgBody body);
}
