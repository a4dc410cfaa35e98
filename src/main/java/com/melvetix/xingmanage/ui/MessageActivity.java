/*
 * Shows system messages in pages and tells the server which unread messages on each loaded page
 * are now read. Requests go through MessageRepository with this activity as callback. Results
 * arrive in onMessagesLoaded, which replaces the list for a first page and appends otherwise,
 * while onLoadFailed rolls back the page counter. pageBody is the one paging request shared by
 * onCreate, refresh, load-more and onReloadRequested. Each row has a swipe layout, an action
 * button that reports one message as read, and a click that opens the order named in the message's
 * target.
 */
package com.melvetix.xingmanage.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.google.gson.Gson;
import com.belvalin.android.library.basic.listener.ItemBinder;
import com.belvalin.android.library.basic.utils.ActivityUtils;
import com.belvalin.android.library.basic.utils.ResourceUtils;
import com.belvalin.android.library.basic.utils.ViewUtils;
import com.belvalin.android.library.uikit.recyclerview.BLRecyclerView;
import com.melvetix.common.BaseActivity;
import com.melvetix.common.callback.MessageCallbacks;
import com.melvetix.common.entity.body.MsgBody;
import com.melvetix.common.entity.body.PageBody;
import com.melvetix.common.entity.original.BasicPageResult;
import com.melvetix.common.entity.original.MessageResults;
import com.melvetix.common.entity.original.OrderIdEntity;
import com.melvetix.common.repository.MessageRepository;
import com.melvetix.xingmanage.R;
import com.melvetix.xingmanage.databinding.ItemMessageBinding;

import java.util.HashMap;
import java.util.Map;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 消息列表
 */

public class MessageActivity extends BaseActivity implements MessageCallbacks.MessageCallback {
    /**
     * Row index of the last action-button tap, or -1 before any tap.
     */
    private int selectedPosition = -1;
    private PageBody pageBody = new PageBody();
    /**
     * Reused request for marking a page's unread messages as read.
     */
    private MsgBody msgBody = new MsgBody();
    private String msgIds;
    /**
     * The message each row shows now. A row's listeners are added at its first bind and act on
     * it, so a row bound again adds none.
     */
    private final Map<ItemMessageBinding, MessageResults> shownMessages = new HashMap<>();

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_message;
    }

    @Override
    public int getPageMode() {
        return 1;
    }

    @Override
    public void initRecyclerView(BLRecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);
        recyclerView.addDivider(ResourceUtils.getDividerColor(), 1);
    }

    /**
     * 加载信息列表
     */
    public void loadMessages(PageBody body) {
        MessageRepository.getInstance().queryMessages(this, body);

    }

    @Override
    public void onMessagesLoaded(BasicPageResult<MessageResults> messages) {
        // Collects unread ids as a comma-separated list: with unread ids 5 and 9, msgIds becomes
        // "5,9," and the trailing comma is cut, giving "5,9". A page with no unread messages sends
        // no markRead.
        msgIds = "";
        for (MessageResults results : messages.rows) {
            if (results.isRead == 0) {
                msgIds += results.msgId + ",";
            }
        }
        if (!TextUtils.isEmpty(msgIds)) {
            msgBody.msgIds = msgIds.substring(0, msgIds.length() - 1);
            markRead(msgBody);
        }
        // Load-more stays on until the last page. A first page installs a new binder and replaces
        // the list, and later pages are appended.
        setLoadMore(!messages.lastPage);
        if (messages.firstPage) {
            setListData(messages.rows, new ItemBinder<MessageResults, ItemMessageBinding>() {

                @Override
                public void onBindItem(ItemMessageBinding binding, MessageResults data, int position) {
                    ViewUtils.setText(binding.titleText, data.msgTitle);
                    ViewUtils.setText(binding.contentText, data.msgContent);
                    // The unread dot shows only for isRead 0, as the data was loaded.
                    ViewUtils.setVisibility(binding.unreadDot, data.isRead == 0 ? View.VISIBLE : View.GONE);
                    binding.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
                    // put returns the binding's previous message, so the listener block runs only
                    // when the binding had none. The listeners read shownMessages when an event
                    // fires, so they act on the message bound last.
                    if (shownMessages.put(binding, data) == null) {
                        binding.swipeLayout.addSwipeListener(new SimpleSwipeListener() {
                            @Override
                            public void onStartOpen(SwipeLayout layout) {
                                super.onStartOpen(layout);
                                // Starting either to open or to close clears isOpened on the row's
                                // current message.
                                shownMessages.get(binding).isOpened = false;
                            }

                            @Override
                            public void onStartClose(SwipeLayout layout) {
                                super.onStartClose(layout);
                                shownMessages.get(binding).isOpened = false;
                            }
                        });
                        // After each layout pass, isOpened is re-checked, and swipeLayout.close(false)
                        // is called while it is set.
                        binding.swipeLayout.getViewTreeObserver()
                                .addOnGlobalLayoutListener(() -> updateOpenedState(shownMessages.get(binding), binding));
                    }
                    // The action-button listener is replaced on every bind, so it carries this
                    // bind's position and message.
                    ViewUtils.setOnClick(binding.actionButton, v -> openDetailOnClick(position, data, v));
                }

                private void openDetailOnClick(int position, MessageResults data, View v) {
                    // Only this message's id is reported as read, and the row index is kept in
                    // selectedPosition.
                    selectedPosition = position;
                    MsgBody body = new MsgBody();
                    body.msgIds = data.msgId + "";
                    sendReadStatus(body);
                }

                private void updateOpenedState(MessageResults data, ItemMessageBinding binding) {
                    // Only a message with isOpened set is closed, without animation since close is
                    // given false.
                    if (data.isOpened)
                        binding.swipeLayout.close(false);
                }

                @Override
                public void onItemClick(MessageResults data, int position) {
                    // targetParam is JSON carrying an orderId. It is parsed with Gson into
                    // OrderIdEntity, and that orderId opens the detail screen. A message with no
                    // target opens nothing.
                    Gson gson = new Gson();
                    OrderIdEntity orderId = gson.fromJson(data.targetParam, OrderIdEntity.class);
                    if (orderId == null) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", orderId.orderId);
                    ActivityUtils.startActivity(MessageActivity.this, OrderDetailsActivity.class, bundle);
                }
            });
        } else {
            appendData(messages.rows);
        }
        refreshComplete();
    }

    /**
     * 发送消息已读状态
     */

    public void sendReadStatus(MsgBody body) {
        MessageRepository.getInstance().sendReadStatus(this, body);
    }

    @Override
    public void onReloadRequested(String result) {
        // Restarts from page 1 and loads again whenever the repository asks for a reload.
        pageBody.page = 1;
        loadMessages(pageBody);
    }

    @Override
    public void onLoadFailed(String result) {
        // Ends the refresh or load-more, and a failed load-more is asked for again next time.
        if (pageBody.page > 1) {
            // For example, a load-more that raised page from 1 to 2 and failed sets it back to 1;
            // a failed page-1 load leaves it at 1.
            pageBody.page--;
        }
        refreshComplete();
    }

    /**
     * 消息标记已读
     *
     * @param body
     */
    public void markRead(MsgBody body) {
        // Sends the comma-separated ids built in onMessagesLoaded.
        MessageRepository.getInstance().markRead(this, body);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarTitle("系统消息");
        // Paging starts at page 1 with 10 messages per page.
        pageBody.page = 1;
        pageBody.rows = 10;
        loadMessages(pageBody);

    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        super.onRefresh(frame);
        pageBody.page = 1;
        loadMessages(pageBody);
    }

    @Override
    public void onLoadMore(boolean automatic) {
        super.onLoadMore(automatic);
        // page is raised before the request, and onLoadFailed lowers it again if the request
        // fails.
        pageBody.page++;
        loadMessages(pageBody);
    }
}
