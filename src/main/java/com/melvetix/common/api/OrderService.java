package com.melvetix.common.api;

import b.b.a_2;
import b.b.o;
import b.b_2;

import com.belvalin.android.library.basic.data.TaskResponse;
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
 * Order, waybill and e-signature calls. Each method sends its body to the annotated path, and the
 * TaskResponse generic argument decides how the payload is read, so a change on the server has to
 * be made here too.
 */
public interface OrderService {

    /**
     * 交易查询
     */
    @o(a = "/others/getScaleTrade")
    b_2<TaskResponse<ScaleTradeResults>> getScaleTrade(@a_2 TruckNoBody body);

    /**
     * 交易定单确认
     */
    @o(a = "/order/confirmOrder")
    b_2<TaskResponse<ConfirmOrderResults>> confirmOrder(@a_2 ConfirmOrderBody body);

    /**
     * 修改定单状态
     */
    @o(a = "/order/updateOrderStatus")
    b_2<TaskResponse<String>> updateOrderStatus(@a_2 OrderIdBody body);

    /**
     * 运单列表
     */
    @o(a = "/order/getTransportOrderList")
    b_2<TaskResponse<BasicPageResult<TransportList>>> getTransportOrderList(@a_2 QueryTypeBody body);

    /**
     * 运单详情
     */
    @o(a = "/order/getTransportOrderDetail")
    b_2<TaskResponse<TransportDetail>> getTransportOrderDetail(@a_2 OrderIdBody body);

    /**
     * 提交评价
     */
    @o(a = "/order/submitEvaluate")
    b_2<TaskResponse<String>> submitEvaluate(@a_2 EvaluateBody body);

    /**
     * 查询我的电子签章
     */
    @o(a = "/eSign/queryMySign")
    b_2<TaskResponse<List<EsignResults>>> queryMySign(@a_2 QuerySignBody body);

    /**
     * 多份文件信息
     */
    @o(a = "/eSignPlatform/querySignFlowFiles")
    b_2<TaskResponse<List<SignFilesResults>>> querySignFlowFiles(@a_2 SignFileBody body);

    /**
     * 获取签字url地址
     */
    @o(a = "/eSign/getSignUrl")
    b_2<TaskResponse<SignUrlResults>> getSignUrl(@a_2 SignUrlBody body);
}
