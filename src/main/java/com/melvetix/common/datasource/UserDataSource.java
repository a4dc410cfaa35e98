/*
 * Wraps each UserService call in a task bound to the caller's TaskContext and executes it
 * immediately, so results arrive only through the callback.
 */
package com.melvetix.common.datasource;

import com.belvalin.android.library.basic.data.Task;
import com.belvalin.android.library.basic.data.TaskContext;
import com.belvalin.android.library.basic.data.remote.DataSource;
import com.melvetix.common.api.UserService;
import com.melvetix.common.entity.body.ChangePwdBody;
import com.melvetix.common.entity.body.LoginBody;
import com.melvetix.common.entity.body.ResetPwdBody;
import com.melvetix.common.entity.body.SendSmsBody;
import com.melvetix.common.entity.original.LoginInfoResults;

/**
 * Thin wrappers over UserService, each run bound to the given context.
 */
public class UserDataSource extends DataSource<UserService> {

    /**
     * The login callback receives LoginInfoResults; the other three methods deliver a String.
     */
    public void login(TaskContext context, LoginBody body, Task.TaskCallback<LoginInfoResults> callback) {
        getTask(context, mService.login(body)).execute(callback);
    }

    public void sendSms(TaskContext context, SendSmsBody body, Task.TaskCallback<String> callback) {
        getTask(context, mService.sendSms(body)).execute(callback);
    }

    /**
     * Method names differ from the service's: resetPassword calls resetPwd and changePassword
     * calls changePwd, which post to /user/resetPwd and /user/changePwd.
     */
    public void resetPassword(TaskContext context, ResetPwdBody body, Task.TaskCallback<String> callback) {
        getTask(context, mService.resetPwd(body)).execute(callback);
    }

    public void changePassword(TaskContext context, ChangePwdBody body, Task.TaskCallback<String> callback) {
        getTask(context, mService.changePwd(body)).execute(callback);
    }
}
