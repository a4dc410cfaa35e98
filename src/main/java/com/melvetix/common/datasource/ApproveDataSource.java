/*
 * Turns each ApproveService call into a task through getTask with the caller's TaskContext and
 * runs it at once with the given callback. Results and failures therefore reach the callback
 * rather than being returned.
 */
package com.melvetix.common.datasource;

import com.belvalin.android.library.basic.data.Task;
import com.belvalin.android.library.basic.data.TaskContext;
import com.belvalin.android.library.basic.data.remote.DataSource;
import com.melvetix.common.api.ApproveService;
import com.melvetix.common.entity.body.BasicBody;
import com.melvetix.common.entity.body.FaceVerifyBody;
import com.melvetix.common.entity.body.PhoneVerifyBody;
import com.melvetix.common.entity.original.VerifyInfoResults;

/**
 * Verification calls over ApproveService, run bound to the given context.
 */
public class ApproveDataSource extends DataSource<ApproveService> {

    /**
     * Builds a new BasicBody on each call, so callers pass no request data for this query.
     */
    public void getVerifyInfo(TaskContext context, Task.TaskCallback<VerifyInfoResults> callback) {
        getTask(context, mService.getVerifyInfo(new BasicBody())).execute(callback);
    }

    /**
     * The body is passed through as given. A new Call is made on every invocation, since a
     * Retrofit Call can run only once.
     */
    public void phoneVerify(TaskContext context, PhoneVerifyBody body, Task.TaskCallback<String> callback) {
        getTask(context, mService.phoneVerify(body)).execute(callback);
    }

    public void faceVerify(TaskContext context, FaceVerifyBody body, Task.TaskCallback<String> callback) {
        getTask(context, mService.faceVerify(body)).execute(callback);
    }
}
