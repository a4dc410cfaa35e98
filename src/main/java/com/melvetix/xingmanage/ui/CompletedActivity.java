/*
 * Shows the paged list of completed transport orders, ten rows per page, with query type 1. One
 * QueryTypeBody is shared by onCreate, pull-to-refresh, load-more and bus events; each of them
 * sets page and then calls loadTransports. Results return to onTransportList, which replaces the
 * list when the server marks the page as first and appends it otherwise. onLoadFailed steps page
 * back after a failure. The activity is registered with BusManager in onCreate and unregistered in
 * onDestroy, and an OrderEvent reloads from page 1.
 */
package com.melvetix.xingmanage.ui;

import android.graphics.Color;
import android.os.Bundle;

import com.squareup.otto.Subscribe;
import com.belvalin.android.library.basic.listener.ItemBinder;
import com.belvalin.android.library.basic.core.manager.BusManager;
import com.belvalin.android.library.basic.utils.ActivityUtils;
import com.belvalin.android.library.basic.utils.ColorUtils;
import com.belvalin.android.library.basic.utils.DisplayUtils;
import com.belvalin.android.library.basic.utils.ResourceUtils;
import com.belvalin.android.library.basic.utils.ViewUtils;
import com.belvalin.android.library.uikit.recyclerview.BLRecyclerView;
import com.melvetix.common.BaseActivity;
import com.melvetix.common.callback.OrderCallbacks;
import com.melvetix.common.entity.body.QueryTypeBody;
import com.melvetix.common.entity.original.BasicPageResult;
import com.melvetix.common.entity.original.TransportList;
import com.melvetix.common.repository.OrderRepository;
import com.melvetix.xingmanage.R;
import com.melvetix.xingmanage.entity.event.OrderEvent;
import com.melvetix.xingmanage.databinding.ItemMainBinding;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 *
 *  已完成页面
 */
public class CompletedActivity extends BaseActivity implements OrderCallbacks.TransportListCallback{


    /**
     * A single request body reused for every load. After onCreate, only page changes, so rows and
     * queryType stay fixed.
     */
    QueryTypeBody queryBody =new QueryTypeBody();


    /**
     * Otto subscriber for OrderEvent. Resetting to page 1 makes the reply arrive as the first
     * page, so it replaces the list rather than appending to it.
     */
    @Subscribe
    public void OrderEvent(OrderEvent event) {
        queryBody.page = 1;
        loadTransports(queryBody);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusManager.getInstance().register(this);

        setToolBarTitle("已完成");
        queryBody.page = 1;
        queryBody.rows = 10;
        queryBody.queryType = 1;//1：已完成
        loadTransports(queryBody);

    }


    @Override
    public int getPageMode() {
        return 1;
    }

    @Override
    public void initRecyclerView(BLRecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);
        // Puts a 15 dp divider in the app_white_primary_text colour between the rows.
        recyclerView.addDivider(ResourceUtils.getColor(R.color.app_white_primary_text), DisplayUtils.dp2px(15.0F));
    }

    @Override
    public void onLoadMore(boolean isReload) {
        super.onLoadMore(isReload);
        // The page is advanced before the request, e.g. from 1 to 2. If that request fails,
        // onLoadFailed moves it back to 1.
        queryBody.page = queryBody.page + 1;
        loadTransports(queryBody);
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        super.onRefresh(frame);
        // A refresh starts over at page 1, so the response replaces the whole list.
        queryBody.page = 1;
        loadTransports(queryBody);
    }
    public void loadTransports(QueryTypeBody queryBody) {
        OrderRepository .getInstance().queryTransportList(this, queryBody);
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_main;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusManager.getInstance().unregister(this);
    }

    @Override
    public void onTransportList(BasicPageResult<TransportList> baseListBean) {
        // Load-more stays enabled only while the server reports that this is not the last page.
        setLoadMore(baseListBean.lastPage ? false : true);
        //true 是否第一页
        if (baseListBean.firstPage) {
            // Only a first page installs the list together with its item binder. Later pages reuse
            // that binder through appendData.
            setListData(baseListBean.rows, new ItemBinder<TransportList, ItemMainBinding>() {
                @Override
                public void onItemClick(TransportList transport, int position) {

                    // A tapped row opens OrderDetailsActivity with the row's orderId under the key
                    // "orderId".
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", transport.orderId);
                    ActivityUtils.startActivity(CompletedActivity.this.getActivity(), OrderDetailsActivity.class, bundle);
                }

                @Override
                public void onBindItem(ItemMainBinding binding, TransportList transport, int position) {

                    // A receiveSendType of 1 labels the row as an issue order number, and any
                    // other value as a receipt order number.
                    ViewUtils.setText(binding.tvOrderLabel, transport.receiveSendType == 1 ? "发料单号：" : "收料单号：");

                    ViewUtils.setText(binding.tvOrderId, transport.orderId);

                    ViewUtils.setText(binding.tvDescribe, transport.describe);
                    // The text colour comes from ColorUtils for the describe text.
                    // Color.parseColor throws IllegalArgumentException if that string is not a
                    // colour it recognises.
                    ViewUtils.setTextColor(binding.tvDescribe, Color.parseColor(ColorUtils.getColor(transport.describe)));

                    ViewUtils.setText(binding.tvTransportType, transport.transportType);

                    // The icon follows receiveSendType: 1 shows ic_issue and any other value shows
                    // ic_receipt.
                    if (transport.releaseUserType == 1) {
                        ViewUtils.setImageResource(binding.ivOrderType, transport.receiveSendType == 1 ? R.drawable.ic_issue : R.drawable.ic_receipt);
                    } else {
                        ViewUtils.setImageResource(binding.ivOrderType, transport.receiveSendType == 1 ? R.drawable.ic_issue : R.drawable.ic_receipt);
                    }

                    ViewUtils.setText(binding.tvProjectName, transport.projectName);

                }
            });
        } else {
            // Pages after the first are appended to the rows already shown.
            appendData(baseListBean.rows);
        }
        // Ends the refresh or load-more indicator on both the replace path and the append path.
        refreshComplete();
    }

    @Override
    public void onLoadFailed(String errorMsg) {
        // Ends the refresh or load-more, and a failed load-more is asked for again next time.
        if (queryBody.page > 1) {
            // Example: a failed request for page 3 sets page back to 2, so the next load-more asks
            // for 3 again. Page 1 is never lowered.
            queryBody.page--;
        }
        refreshComplete();
    }


}
