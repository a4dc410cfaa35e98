/*
 * Groups the callback interfaces for the order and e-signature calls of OrderService. Each extends
 * BaseView and receives the payload type that the matching Retrofit call wraps in TaskResponse.
 * For example, onTransportList gets the BasicPageResult<TransportList> of getTransportOrderList,
 * and onSignUrl gets the SignUrlResults of getSignUrl.
 */
package com.melvetix.common.callback;

import com.belvalin.android.library.basic.view.BaseView;
import com.melvetix.common.entity.original.BasicPageResult;
import com.melvetix.common.entity.original.ConfirmOrderResults;
import com.melvetix.common.entity.original.EsignResults;
import com.melvetix.common.entity.original.ScaleTradeResults;
import com.melvetix.common.entity.original.SignFilesResults;
import com.melvetix.common.entity.original.SignUrlResults;
import com.melvetix.common.entity.original.TransportDetail;
import com.melvetix.common.entity.original.TransportList;

import java.util.List;

public class OrderCallbacks {

    /**
     * This is the only interface here with a failure method, which takes a message string in place
     * of a payload.
     */
    public interface TransportListCallback extends BaseView {
        void onTransportList(BasicPageResult<TransportList> list);

        /**
         * The list could not be loaded.
         */
        void onLoadFailed(String errorMsg);
    }

    public interface TransportDetailCallback extends BaseView {
        void onTransportDetail(TransportDetail detail);
    }

    public interface EvaluateCallback extends BaseView {
        void onEvaluated(String result);
    }

    public interface ScaleTradeCallback extends BaseView {
        void onScaleTrade(ScaleTradeResults tradeResults);
    }

    public interface ConfirmOrderCallback extends BaseView {
        void onOrderConfirmed(ConfirmOrderResults orderResults);
    }
    /**
     * The String argument has the same type as the payload that updateOrderStatus returns.
     */
    public interface OrderStatusCallback extends BaseView {
        void onOrderStatusUpdated(String result);
    }

    public interface EsignListCallback extends BaseView {
        void onEsignList(List<EsignResults> esignResultsList);
    }

    public interface SignFilesCallback extends BaseView {
        void onSignFiles(List<SignFilesResults> signFilesResults);
    }

    public interface SignUrlCallback extends BaseView {
        void onSignUrl(SignUrlResults signUrlResults);
    }

}
