/*
 * Wraps a Retrofit call with the TaskContext that started it. execute shows loading if the
 * callback asks, enqueues the call, and when the answer comes checks that the context is still
 * alive before hiding loading. It then sorts the envelope: HTTP failure or a missing body, code
 * 200 with its data, or any other code as failure with the server message. A 401 also posts a
 * token-expiry event on the bus.
 */
package com.belvalin.android.library.basic.data;

import com.belvalin.android.library.basic.core.manager.BusManager;
import com.belvalin.android.library.basic.event.TokenExpireEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One server call bound to the context that started it. The answer arrives on the main thread and
 * is dropped once the context is gone.
 */
public class Task<T> {

    private final TaskContext context;
    private final Call<TaskResponse<T>> call;

    public Task(TaskContext context, Call<TaskResponse<T>> call) {
        this.context = context;
        this.call = call;
    }

    public void execute(final TaskCallback<T> callback) {
        // Read once and kept, so show and hide stay paired even if showLoading would answer
        // differently later.
        final boolean loading = callback.showLoading();
        if (loading) {
            context.showTaskLoading();
        }
        call.enqueue(new Callback<TaskResponse<T>>() {
            @Override
            public void onResponse(Call<TaskResponse<T>> call, Response<TaskResponse<T>> response) {
                // Once the context is gone the callback is never called and loading is not hidden,
                // since the screen no longer exists.
                if (!finish(loading)) {
                    return;
                }
                TaskResponse<T> body = response.body();
                if (!response.isSuccessful() || body == null) {
                    // The HTTP status goes into the message, for example 500.
                    callback.onTaskFailure("请求失败(" + response.code() + ")");
                } else if (body.code == 200) {
                    callback.onTaskSuccess(body.data);
                } else {
                    if (body.code == 401) {
                        // Posted before the failure callback, so bus subscribers see the expiry
                        // first.
                        BusManager.getInstance().post(new TokenExpireEvent());
                    }
                    callback.onTaskFailure(body.msg);
                }
            }

            @Override
            public void onFailure(Call<TaskResponse<T>> call, Throwable t) {
                if (finish(loading)) {
                    callback.onTaskFailure("网络连接失败");
                }
            }
        });
    }

    private boolean finish(boolean loading) {
        if (!context.isTaskAlive()) {
            return false;
        }
        if (loading) {
            context.hideTaskLoading();
        }
        return true;
    }

    public interface TaskCallback<T> {

        default boolean showLoading() {
            return true;
        }

        void onTaskSuccess(T data);

        void onTaskFailure(String errorMsg);
    }
}
