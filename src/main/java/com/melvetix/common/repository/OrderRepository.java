/*
 * Serves order requests through one shared instance that owns an OrderDataSource. Each screen
 * callback is adapted into a RequestCallback or DataCallback whose onResult calls one named method
 * on that callback. OrderCallbacks interfaces always get RequestCallback. The DataHelper types get
 * DataCallback, except in getOrderDetail, which uses RequestCallback. allotTidyType chains into
 * getOrderDetail, so a successful step ends with the screen receiving a fresh TransportDetail
 * through showDetail.
 */
package com.melvetix.common.repository;

import com.melvetix.common.callback.DataCallback;
import com.melvetix.common.callback.DataHelper;
import com.melvetix.common.callback.RequestCallback;
import com.melvetix.common.callback.OrderCallbacks;
import com.melvetix.common.datasource.OrderDataSource;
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

public class OrderRepository {

    private static OrderRepository instance;

    /**
     * There is one data source per repository; with a single repository, every caller shares it.
     */
    OrderDataSource dataSource = new OrderDataSource();

    private OrderRepository() {

    }

    /**
     * The inner check runs under the class lock, so two threads that pass the outer check together
     * still build only one instance.
     */
    public static OrderRepository getInstance() {
        if (instance == null) {
            synchronized (OrderRepository.class) {
                if (instance == null) {
                    instance = new OrderRepository();
                }
            }
        }

        return instance;
    }

    /**
     * In every method here, the callback is passed twice: once as the task context and once as the
     * delegate of the request callback. Where only onResult is overridden, loading and failure
     * handling come from RequestCallback or DataCallback.
     */
    public void confirmOrder(OrderCallbacks.ConfirmOrderCallback callback, ConfirmOrderBody body) {
        dataSource.confirmOrder(callback, body, new RequestCallback<ConfirmOrderResults>(callback) {

            @Override
            public void onResult(ConfirmOrderResults confirmOrderResults) {
                callback.onOrderConfirmed(confirmOrderResults);
            }
        });
    }

    public void evaluateOrder(OrderCallbacks.EvaluateCallback callback, EvaluateBody body) {
        dataSource.evaluateOrder(callback, body, new RequestCallback<String>(callback) {

            @Override
            public void onResult(String s) {
                callback.onEvaluated(s);
            }
        });
    }

    /**
     * Forwards the signing list to onEsignList as the wrapper delivers it.
     */
    public void querySign(OrderCallbacks.EsignListCallback callback, QuerySignBody body) {
        dataSource.querySign(callback, body, new RequestCallback<List<EsignResults>>(callback) {
            @Override
            public void onResult(List<EsignResults> esignResults) {
                callback.onEsignList(esignResults);
            }
        });
    }

    /**
     * The order is named only by the id in the body, and the String reply goes to
     * onOrderStatusUpdated.
     */
    public void updateOrderStatus(OrderCallbacks.OrderStatusCallback callback, OrderIdBody body) {
        dataSource.updateOrderStatus(callback, body, new RequestCallback<String>(callback) {
            @Override
            public void onResult(String s) {
                callback.onOrderStatusUpdated(s);
            }
        });
    }

    public void queryScaleTrade(OrderCallbacks.ScaleTradeCallback callback, TruckNoBody body) {
        dataSource.queryScaleTrade(callback, body, new RequestCallback<ScaleTradeResults>(callback) {
            @Override
            public void onResult(ScaleTradeResults scaleTradeResults) {
                callback.onScaleTrade(scaleTradeResults);
            }
        });
    }

    public void querySignFiles(OrderCallbacks.SignFilesCallback callback, SignFileBody body) {
        dataSource.querySignFiles(callback, body, new RequestCallback<List<SignFilesResults>>(callback) {
            @Override
            public void onResult(List<SignFilesResults> list) {
                callback.onSignFiles(list);
            }
        });
    }

    public void getSignUrl(OrderCallbacks.SignUrlCallback callback, SignUrlBody body) {
        dataSource.getSignUrl(callback, body, new RequestCallback<SignUrlResults>(callback) {
            @Override
            public void onResult(SignUrlResults signUrlResults) {
                callback.onSignUrl(signUrlResults);
            }
        });
    }

    /**
     * Sends the same request as getOrderDetail below; the two differ only in the callback type and
     * in the method that receives the detail.
     */
    public void getTransportDetail(OrderCallbacks.TransportDetailCallback callback, OrderIdBody body) {
        dataSource.getTransportDetail(callback, body, new RequestCallback<TransportDetail>(callback) {
            @Override
            public void onResult(TransportDetail transportDetail) {
                callback.onTransportDetail(transportDetail);
            }
        });
    }

    public void queryTransportList(OrderCallbacks.TransportListCallback callback, QueryTypeBody body) {

        dataSource.queryTransportList(callback, body, new RequestCallback<BasicPageResult<TransportList>>(callback) {
            @Override
            public void onResult(BasicPageResult<TransportList> basicPageResult) {
                callback.onTransportList(basicPageResult);
            }

            // This is the only method here that overrides failure: the wrapper handles the message
            // first, then the list callback gets the same message through onLoadFailed.
            @Override
            public void onTaskFailure(String errorMsg) {
                super.onTaskFailure(errorMsg);
                callback.onLoadFailed(errorMsg);
            }
        });
    }

    /**
     * Order arrangement. A failure here is only shown: onFailure reloads the detail, which would
     * loop.
     */
    public void getOrderDetail(DataHelper.Callback callback, OrderIdBody body) {
        // Uses RequestCallback even though the caller is a DataHelper type, so loading and failure
        // follow RequestCallback here rather than DataCallback.
        dataSource.getTransportDetail(callback, body, new RequestCallback<TransportDetail>(callback) {
            @Override
            public void onResult(TransportDetail transportDetail) {
                callback.showDetail(transportDetail);
            }
        });
    }

    /**
     * The overload is chosen by the callback's type: a DataHelper.Done gets DataCallback handling
     * and onConfirmOrderSuccess, while an OrderCallbacks.ConfirmOrderCallback gets the
     * RequestCallback version above.
     */
    public void confirmOrder(DataHelper.Done callback, ConfirmOrderBody body) {
        dataSource.confirmOrder(callback, body, new DataCallback<ConfirmOrderResults>(callback) {
            @Override
            public void onResult(ConfirmOrderResults confirmOrderResults) {
                callback.onConfirmOrderSuccess(confirmOrderResults);
            }
        });
    }

    /**
     * A step of the arrangement moves the order on, so its detail is read again afterwards.
     */
    public void allotTidyType(DataHelper.Callback callback, AllotTidyTypeBody body) {
        // The server's String reply is not passed on; success triggers a detail read instead. For
        // example, allotting for order id 42 leads to a getTransportDetail request with orderId 42
        // and then showDetail on the same callback.
        dataSource.allotTidyType(callback, body, new DataCallback<String>(callback) {
            @Override
            public void onResult(String s) {
                // Only the order id is copied, so the detail request does not depend on any other
                // field of the allot body.
                OrderIdBody orderIdBody = new OrderIdBody();
                orderIdBody.orderId = body.orderId;
                getOrderDetail(callback, orderIdBody);
            }
        });
    }
}
