/*
 * Groups three listener interfaces, each adding one success method to
 * DataCallback.DataCallbackListener. An implementer therefore also gets onFailure and the BaseView
 * methods, and can be passed to a DataCallback.
 */
package com.melvetix.common.callback;

import com.melvetix.common.entity.original.ConfirmOrderResults;
import com.melvetix.common.entity.original.TransportDetail;

/**
 * Listeners of the order arrangement calls; their failures go to DataCallback's onFailure.
 */
public class DataHelper {

    public interface Callback extends DataCallback.DataCallbackListener {
        void showDetail(TransportDetail transportDetail);
    }

    public interface Listener extends DataCallback.DataCallbackListener {
        void onUploadToken(String token);
    }

    public interface Done extends DataCallback.DataCallbackListener {
        void onConfirmOrderSuccess(ConfirmOrderResults results);
    }
}
