/*
 * Each method creates a Retrofit Call from MessageService, wraps it with getTask bound to the
 * TaskContext and executes it with the callback, returning nothing itself.
 */
package com.melvetix.common.datasource;

import com.belvalin.android.library.basic.data.Task;
import com.belvalin.android.library.basic.data.TaskContext;
import com.belvalin.android.library.basic.data.remote.DataSource;
import com.melvetix.common.api.MessageService;
import com.melvetix.common.entity.body.MsgBody;
import com.melvetix.common.entity.body.PageBody;
import com.melvetix.common.entity.original.BasicPageResult;
import com.melvetix.common.entity.original.MessageResults;

/**
 * Thin wrappers over MessageService, each run bound to the given context.
 */
public class MessageDataSource extends DataSource<MessageService> {

    /**
     * Forwards the PageBody to getMessageList; the callback receives a BasicPageResult of
     * MessageResults.
     */
    public void queryMessages(TaskContext context, PageBody body, Task.TaskCallback<BasicPageResult<MessageResults>> callback) {
        getTask(context, mService.getMessageList(body)).execute(callback);
    }

    /**
     * sendReadStatus and markRead both take a MsgBody and deliver a String, but they post to
     * different endpoints: /message/updateReadStatus and /message/markRead.
     */
    public void sendReadStatus(TaskContext context, MsgBody body, Task.TaskCallback<String> callback) {
        getTask(context, mService.updateReadStatus(body)).execute(callback);
    }

    public void markRead(TaskContext context, MsgBody body, Task.TaskCallback<String> callback) {
        getTask(context, mService.markRead(body)).execute(callback);
    }
}
