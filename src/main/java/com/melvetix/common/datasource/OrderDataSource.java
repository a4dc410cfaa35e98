/*
 * Forwards order requests to OrderService. Each method passes its body to one service call, wraps
 * that call in a task bound to the context and runs it with the callback. Several wrappers are
 * named differently from their calls, so the endpoint behind a method is found only in its body:
 * evaluateOrder uses submitEvaluate, querySign uses queryMySign, queryTransportList uses
 * getTransportOrderList and querySignFiles uses querySignFlowFiles. No state is kept here beyond
 * the mService supplied by the base class.
 */
package com.melvetix.common.datasource;

import com.belvalin.android.library.basic.data.Task;
import com.belvalin.android.library.basic.data.TaskContext;
import com.belvalin.android.library.basic.data.remote.DataSource;
import com.melvetix.common.api.OrderService;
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

public class OrderDataSource extends DataSource<OrderService> {

    /**
     * OrderRepository reaches this from two confirmOrder overloads with different callback kinds;
     * both receive ConfirmOrderResults.
     */
    public void confirmOrder(TaskContext context, ConfirmOrderBody body, Task.TaskCallback<ConfirmOrderResults> callback) {
        getTask(context, mService.confirmOrder(body)).execute(callback);
    }

    /**
     * Sends the evaluation through submitEvaluate; the callback gets a String reply.
     */
    public void evaluateOrder(TaskContext context, EvaluateBody body, Task.TaskCallback<String> callback) {
        getTask(context, mService.submitEvaluate(body)).execute(callback);
    }

    /**
     * Shares OrderIdBody with updateOrderStatus. Only the endpoint differs.
     */
    public void getTransportDetail(TaskContext context, OrderIdBody body, Task.TaskCallback<TransportDetail> callback) {
        getTask(context, mService.getTransportOrderDetail(body)).execute(callback);
    }

    /**
     * Goes through queryMySign, and the callback gets a List of EsignResults.
     */
    public void querySign(TaskContext context, QuerySignBody body, Task.TaskCallback<List<EsignResults>> callback) {
        getTask(context, mService.queryMySign(body)).execute(callback);
    }

    /**
     * The result is a BasicPageResult wrapping TransportList items rather than a plain list.
     */
    public void queryTransportList(TaskContext context, QueryTypeBody body,
                                   Task.TaskCallback<BasicPageResult<TransportList>> callback) {
        getTask(context, mService.getTransportOrderList(body)).execute(callback);
    }

    /**
     * Goes through querySignFlowFiles, and the callback gets a List of SignFilesResults.
     */
    public void querySignFiles(TaskContext context, SignFileBody body, Task.TaskCallback<List<SignFilesResults>> callback) {
        getTask(context, mService.querySignFlowFiles(body)).execute(callback);
    }

    public void getSignUrl(TaskContext context, SignUrlBody body, Task.TaskCallback<SignUrlResults> callback) {
        getTask(context, mService.getSignUrl(body)).execute(callback);
    }

    /**
     * The request is keyed by the TruckNoBody the caller fills.
     */
    public void queryScaleTrade(TaskContext context, TruckNoBody body, Task.TaskCallback<ScaleTradeResults> callback) {
        getTask(context, mService.getScaleTrade(body)).execute(callback);
    }

    /**
     * The status update endpoint, keyed by the order id in the body. The callback gets the
     * server's String reply.
     */
    public void updateOrderStatus(TaskContext context, OrderIdBody body, Task.TaskCallback<String> callback) {
        getTask(context, mService.updateOrderStatus(body)).execute(callback);
    }

    /**
     * OrderRepository follows a successful call with a detail reload, so this String reply is not
     * shown there.
     */
    public void allotTidyType(TaskContext context, AllotTidyTypeBody body, Task.TaskCallback<String> callback) {
        getTask(context, mService.allotTidyType(body)).execute(callback);
    }
}
