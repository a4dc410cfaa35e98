package com.melvetix.common.callback;

import com.belvalin.android.library.basic.view.BaseView;

/**
 * RequestCallback that also tells its listener about a failure, after the message is shown.
 */
public abstract class DataCallback<T> extends RequestCallback<T> {

    private DataCallbackListener listener;

    public DataCallback(DataCallbackListener listener) {
        super(listener);
        this.listener = listener;
    }

    @Override
    public void onTaskFailure(String errorMsg) {
        super.onTaskFailure(errorMsg);
        listener.onFailure(errorMsg);
    }

    public interface DataCallbackListener extends BaseView {
        void onFailure(String error);
    }
}
