/*
 * Runs the logout call as a task bound to the caller's TaskContext. It builds a new BasicBody
 * itself, so the caller supplies only the context and the callback.
 */
package com.melvetix.common.datasource;

import com.belvalin.android.library.basic.data.Task;
import com.belvalin.android.library.basic.data.TaskContext;
import com.belvalin.android.library.basic.data.remote.DataSource;
import com.melvetix.common.api.SessionService;
import com.melvetix.common.entity.body.BasicBody;

/**
 * Logout over SessionService, run bound to the given context.
 */
public class SessionDataSource extends DataSource<SessionService> {

    public void logout(TaskContext context, Task.TaskCallback<String> callback) {
        getTask(context, mService.logout(new BasicBody())).execute(callback);
    }
}
