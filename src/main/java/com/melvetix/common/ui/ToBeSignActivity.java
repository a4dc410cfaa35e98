/*
 * Lists documents waiting to be signed and opens the signing page for one of them. On start and on
 * pull-to-refresh it asks OrderRepository for entries with signStatus "1", and the results arrive
 * in onEsignList and are bound into list rows. A row's sign button requests a sign URL for that
 * row's flow, and onSignUrl opens H5Activity with it. When the signing screen posts
 * SignStatusEvent on the shared bus, the subscriber runs the same query again so the list shows
 * the new state.
 */
package com.melvetix.common.ui;

import android.os.Bundle;
import android.view.View;

import com.squareup.otto.Subscribe;
import com.belvalin.android.library.basic.listener.ItemBinder;
import com.belvalin.android.library.basic.component.BasicActivity;
import com.belvalin.android.library.basic.core.manager.BusManager;
import com.belvalin.android.library.basic.utils.ActivityUtils;
import com.belvalin.android.library.basic.utils.ViewUtils;
import com.melvetix.common.R;
import com.melvetix.common.binding.ItemToBeSignBinding;
import com.melvetix.common.callback.OrderCallbacks;
import com.melvetix.common.entity.body.QuerySignBody;
import com.melvetix.common.entity.body.SignUrlBody;
import com.melvetix.common.entity.event.SignStatusEvent;
import com.melvetix.common.entity.original.EsignResults;
import com.melvetix.common.entity.original.SignUrlResults;
import com.melvetix.common.repository.OrderRepository;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 待签署
 */
public class ToBeSignActivity extends BasicActivity implements OrderCallbacks.EsignListCallback,OrderCallbacks.SignUrlCallback {

    /**
     * One body is reused for every query; its signStatus is set once in onCreate.
     */
    private QuerySignBody queryBody=new QuerySignBody();
    /**
     * Read from the launching intent and copied into every sign-URL request; stays null if the
     * extra is missing.
     */
    private String appScheme;

    /**
     * An Otto subscriber, delivered only between register in onCreate and unregister in onDestroy.
     */
    @Subscribe
    public void SignStatusEvent(SignStatusEvent event){
        querySign(queryBody);
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_to_be_sign;
    }

    @Override
    public int getPageMode() {
        return 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the first query, so an event posted while the query runs is not lost.
        BusManager.getInstance().register(this);
        setToolBarTitle("待签署单据");
        if (getIntent() != null){
            appScheme = getIntent().getStringExtra("appScheme");
        }
        queryBody.signStatus="1";
        querySign(queryBody);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusManager.getInstance().unregister(this);
    }

    public void querySign(QuerySignBody body) {
        OrderRepository.getInstance().querySign(this,body);
    }

    public void requestSignUrl(SignUrlBody body) {
        OrderRepository.getInstance().getSignUrl(this,body);
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        super.onRefresh(frame);
        querySign(queryBody);
    }

    @Override
    public void onEsignList(List<EsignResults> data) {
        // A null or empty list shows the empty view instead of rows.
        if(data ==null || data.size()==0){
            ViewUtils.showEmptyView(this,null,"没有待签署单据信息",null, R.mipmap.ic_tobe_sign_empty);
        }else {
            setListData(data, new ItemBinder<EsignResults, ItemToBeSignBinding>() {
                @Override
                public void onBindItem(ItemToBeSignBinding itemBinding, final EsignResults result, int position) {
                    ViewUtils.setText(itemBinding.orderIdText,result.orderId);
                    ViewUtils.setText(itemBinding.transTimeText,result.transTime);
                    // The sign button appears only on rows whose signStatus is exactly "1".
                    ViewUtils.setVisible(itemBinding.signButton,"1".equals(result.signStatus));

                    ViewUtils.setOnClick(itemBinding.signButton, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A new body is built on each click from that row's flowId and the
                            // screen's appScheme.
                            SignUrlBody body=new SignUrlBody();
                            body.appScheme=appScheme;
                            body.signFlowId=result.flowId;
                            requestSignUrl(body);
                        }
                    });

                }

                @Override
                public void onItemClick(EsignResults data, int position) {

                }
            });
            refreshComplete();
        }
    }

    @Override
    public void onSignUrl(SignUrlResults data) {
        Bundle bundle = new Bundle();
        // The "url" key matches the extra H5Activity reads. No data Uri is set, so H5Activity
        // takes its extra path.
        bundle.putString("url", data.url);
        ActivityUtils.startActivity(ToBeSignActivity.this, H5Activity.class, bundle);
    }
}
