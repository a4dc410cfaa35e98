/*
 * Declares the Retrofit endpoints for orders, transport orders and electronic signing. Each method
 * builds a Call that the caller must execute or enqueue, and the reply is parsed into a
 * TaskResponse wrapping the declared payload. Some body types are shared: OrderIdBody keys both
 * updateOrderStatus and getTransportOrderDetail, and BasicPageResult adds paging only to the
 * transport order list.
 */
package com.melvetix.common.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import com.belvalin.android.library.basic.data.TaskResponse;
import com.melvetix.common.entity.body.AllotTidyTypeBody;
import com.melvetix.common.entity.body.ConfirmOrderBody;
import com.melvetix.common.entity.body.EvaluateBody;
import com.melvetix.common.entity.body.OrderIdBody;
import com.melvetix.common.entity.body.QuerySignBody;
import com.melvetix.common.entity.body.QueryTypeBody;
import com.melvetix.common.entity.body.SignFileBody;
import com.melvetix.common.entity.body.SignUrlBody;
import com.melvetix.common.entity.body.TruckNoBody;
import com.melvetix.common.entity.original.BasicPageResult;
import com.melvetix.common.entity.original.ConfirmOrderResults;
import com.melvetix.common.entity.original.EsignResults;
import com.melvetix.common.entity.original.ScaleTradeResults;
import com.melvetix.common.entity.original.SignFilesResults;
import com.melvetix.common.entity.original.SignUrlResults;
import com.melvetix.common.entity.original.TransportDetail;
import com.melvetix.common.entity.original.TransportList;

import java.util.List;

/**
 * Every path under /order, /others, /eSign and /eSignPlatform starts with a slash, so Retrofit
 * resolves it from the host root. updateOrderStatus, submitEvaluate and allotTidyType return a
 * String payload. getTransportOrderList wraps TransportList items in a BasicPageResult, and
 * queryMySign and querySignFlowFiles return plain lists.
 */
public interface OrderService {

    /**
     * 交易查询
     */
    @POST("/others/getScaleTrade")
    Call<TaskResponse<ScaleTradeResults>> getScaleTrade(@Body TruckNoBody body);

    /**
     * 交易定单确认
     */
    @POST("/order/confirmOrder")
    Call<TaskResponse<ConfirmOrderResults>> confirmOrder(@Body ConfirmOrderBody body);

    /**
     * 修改定单状态
     */
    @POST("/order/updateOrderStatus")
    Call<TaskResponse<String>> updateOrderStatus(@Body OrderIdBody body);

    /**
     * 运单列表
     */
    @POST("/order/getTransportOrderList")
    Call<TaskResponse<BasicPageResult<TransportList>>> getTransportOrderList(@Body QueryTypeBody body);

    /**
     * 运单详情
     */
    @POST("/order/getTransportOrderDetail")
    Call<TaskResponse<TransportDetail>> getTransportOrderDetail(@Body OrderIdBody body);

    /**
     * 提交评价
     */
    @POST("/order/submitEvaluate")
    Call<TaskResponse<String>> submitEvaluate(@Body EvaluateBody body);

    /**
     * 查询我的电子签章
     */
    @POST("/eSign/queryMySign")
    Call<TaskResponse<List<EsignResults>>> queryMySign(@Body QuerySignBody body);

    /**
     * 多份文件信息
     */
    @POST("/eSignPlatform/querySignFlowFiles")
    Call<TaskResponse<List<SignFilesResults>>> querySignFlowFiles(@Body SignFileBody body);

    /**
     * 获取签字url地址
     */
    @POST("/eSign/getSignUrl")
    Call<TaskResponse<SignUrlResults>> getSignUrl(@Body SignUrlBody body);

    /**
     * 调整单整理
     */
    @POST("/order/allotTidyType")
    Call<TaskResponse<String>> allotTidyType(@Body AllotTidyTypeBody body);
}
