/*
 * Shows who made an adjustment to an order, when, the note and the photos. onCreate sets up a
 * horizontal image strip and asks OrderRepository for the transport detail by allotId. The answer
 * arrives in onTransportDetail, which fills the text views and the image adapter.
 */
package com.melvetix.xingmanage.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.belvalin.android.library.basic.utils.ViewUtils;
import com.melvetix.common.BaseActivity;
import com.melvetix.common.callback.OrderCallbacks;
import com.melvetix.common.entity.body.OrderIdBody;
import com.melvetix.common.entity.original.AllotTidyEntity;
import com.melvetix.common.entity.original.PhotoEntity;
import com.melvetix.common.entity.original.TransportDetail;
import com.melvetix.common.repository.OrderRepository;
import com.melvetix.xingmanage.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 调整信息：调整单（allotId）的整理人、时间、描述和图片
 */
public class AllotTidyActivity extends BaseActivity implements OrderCallbacks.TransportDetailCallback {

    private SeleteImageAdapter imageAdapter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_allot_tidy;
    }

    @Override
    public int getPageMode() {
        return 2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarTitle("调整信息");
        RecyclerView images = findViewById(R.id.rv_images);
        // Horizontal, not reversed: photos line up left to right.
        images.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // No remove listener is set, so the adapter hides every remove control and the photos are
        // read-only.
        imageAdapter = new SeleteImageAdapter(this);
        images.setAdapter(imageAdapter);
        OrderIdBody body = new OrderIdBody();
        // A missing extra gives a null allotId, which is sent as is.
        body.allotId = getIntent().getStringExtra("allotId");
        OrderRepository.getInstance().getTransportDetail(this, body);
    }

    @Override
    public void onTransportDetail(TransportDetail detail) {
        AllotTidyEntity tidy = detail.releaseAllotTidyVO;
        // Without adjustment data only the operator line changes; the time, remark and images keep
        // their layout state.
        if (tidy == null) {
            ViewUtils.setText(findViewById(R.id.tv_operator), "暂无调整信息");
            return;
        }
        ViewUtils.setText(findViewById(R.id.tv_operator), "整理人：" + tidy.operatorName);
        ViewUtils.setText(findViewById(R.id.tv_time), "时间：" + tidy.gmtCreate);
        // A null or empty remark prints just the label instead of "null".
        ViewUtils.setText(findViewById(R.id.tv_remark), "描述：" + (TextUtils.isEmpty(tidy.remark) ? "" : tidy.remark));
        List<PhotoEntity> photos = new ArrayList<>();
        if (!TextUtils.isEmpty(tidy.tidyImg)) {
            // tidyImg is comma-separated, e.g. "a.jpg,b.jpg" gives two entries; a null or empty
            // value leaves the list empty.
            for (String url : tidy.tidyImg.split(",")) {
                PhotoEntity photo = new PhotoEntity();
                photo.url = url;
                photos.add(photo);
            }
        }
        // setData clears first, so the strip is replaced, and an empty list shows no images.
        imageAdapter.setData(photos);
    }
}
