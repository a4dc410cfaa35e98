package com.melvetix.common.callback;

import com.belvalin.android.library.basic.view.BaseView;
import com.melvetix.common.entity.original.BasicPageResult;
import com.melvetix.common.entity.original.MessageResults;

/**
 * View callbacks for MessageService results.
 */
public class MessageCallbacks {

    public interface MessageCallback extends BaseView {
        void onMessagesLoaded(BasicPageResult<MessageResults> messages);

        /**
         * The read status of a message was changed, so the list is to be loaded again.
         */
        void onReloadRequested(String result);

        /**
         * The message list could not be loaded.
         */
        void onLoadFailed(String errorMsg);
    }
}
