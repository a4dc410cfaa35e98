/*
 * Single shared entry point for message calls. Each method forwards a body to MessageDataSource
 * with a RequestCallback tied to the caller's MessageCallback. queryMessages hands a page of
 * messages to onMessagesLoaded and also reports failures through onLoadFailed. sendReadStatus
 * passes the answer to onReloadRequested. markRead does nothing on success.
 */
package com.melvetix.common.repository;

import com.melvetix.common.callback.MessageCallbacks;
import com.melvetix.common.callback.RequestCallback;
import com.melvetix.common.datasource.MessageDataSource;
import com.melvetix.common.entity.body.MsgBody;
import com.melvetix.common.entity.body.PageBody;
import com.melvetix.common.entity.original.BasicPageResult;
import com.melvetix.common.entity.original.MessageResults;

/**
 * Process-wide singleton that maps each MessageDataSource call to the MessageCallback listener.
 */
public class MessageRepository {

    /**
     * Created on the first getInstance call and kept for the rest of the process.
     */
    private static MessageRepository instance;

    MessageDataSource dataSource = new MessageDataSource();

    private MessageRepository() {

    }

    /**
     * Checks for null before and after taking the class lock, so concurrent first calls still
     * build only one repository.
     */
    public static MessageRepository getInstance() {
        if (instance == null) {
            synchronized (MessageRepository.class) {
                if (instance == null) {
                    instance = new MessageRepository();
                }
            }
        }

        return instance;
    }

    public void queryMessages(MessageCallbacks.MessageCallback callback, PageBody body) {
        // Paging comes from the PageBody; the result's firstPage and lastPage flags reach the
        // caller unchanged inside the BasicPageResult.
        dataSource.queryMessages(callback, body, new RequestCallback<BasicPageResult<MessageResults>>(callback) {
            @Override
            public void onResult(BasicPageResult<MessageResults> result) {
                callback.onMessagesLoaded(result);
            }

            // Calls super first so RequestCallback's default failure handling still runs, then
            // also hands the message to onLoadFailed.
            @Override
            public void onTaskFailure(String errorMsg) {
                super.onTaskFailure(errorMsg);
                callback.onLoadFailed(errorMsg);
            }
        });
    }

    /**
     * On success, passes the answer string to onReloadRequested; failures get only
     * RequestCallback's default handling.
     */
    public void sendReadStatus(MessageCallbacks.MessageCallback callback, MsgBody body) {
        dataSource.sendReadStatus(callback, body, new RequestCallback<String>(callback) {
            @Override
            public void onResult(String s) {
                callback.onReloadRequested(s);
            }
        });
    }

    /**
     * Runs without a loading view; the list is not changed by the answer.
     */
    public void markRead(MessageCallbacks.MessageCallback callback, MsgBody body) {
        dataSource.markRead(callback, body, new RequestCallback<String>(callback) {
            @Override
            public boolean showLoading() {
                return false;
            }

            // Success does nothing; a failure still goes through RequestCallback's default
            // onTaskFailure, since it is not overridden here.
            @Override
            public void onResult(String s) {
            }
        });
    }
}
