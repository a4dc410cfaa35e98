package com.melvetix.common.callback;

import com.belvalin.android.library.basic.data.Task;
import com.belvalin.android.library.basic.view.BaseView;

/**
 * Task callback bound to a view: a success goes to onResult, a failure is shown on the view.
 */
public abstract class RequestCallback<T> implements Task.TaskCallback<T> {

    protected BaseView view;

    public RequestCallback(BaseView view) {
        this.view = view;
    }

    public abstract void onResult(T t);

    @Override
    public void onTaskSuccess(T t) {
        onResult(t);
    }

    @Override
    public void onTaskFailure(String errorMsg) {
        view.showMessage(errorMsg);
    }
}
