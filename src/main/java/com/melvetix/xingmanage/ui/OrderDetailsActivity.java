/*
 * Shows one transport order and moves it through its status steps. onCreate registers on the event
 * bus and asks OrderRepository for the order detail. onTransportDetail then rebuilds the screen:
 * it picks one of five state binders from receiveSendType and expressType, and each binder
 * switches on the status text to set up a button, the pound launcher or a confirm menu. Status
 * changes, confirmations and evaluations go back through the repository, and their callbacks post
 * OrderEvent, which this activity receives itself and answers with a fresh detail request.
 * Material edits (MaterialsChangedEvent), pound weights (PoundEvent) and barcodes cached under
 * "barcode" plus the order id feed the confirm submissions, and map-enabled orders also get their
 * endpoints and the driver's recorded track drawn.
 */
package com.melvetix.xingmanage.ui;

import android.databinding.DataBindingUtil;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.amap.api.track.query.entity.HistoryTrack;
import com.amap.api.track.query.entity.Point;
import com.amap.api.track.query.model.HistoryTrackRequest;
import com.amap.api.track.query.model.HistoryTrackResponse;
import com.amap.api.track.query.model.QueryTerminalRequest;
import com.amap.api.track.query.model.QueryTerminalResponse;
import com.squareup.otto.Subscribe;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvalin.android.library.basic.component.BasicDialog;
import com.belvalin.android.library.basic.config.DialogConfig;
import com.belvalin.android.library.basic.core.manager.BusManager;
import com.belvalin.android.library.basic.core.manager.ToastManager;
import com.belvalin.android.library.basic.utils.ActivityUtils;
import com.belvalin.android.library.basic.utils.CacheUtils;
import com.belvalin.android.library.basic.utils.ColorUtils;
import com.belvalin.android.library.basic.utils.DateUtils;
import com.belvalin.android.library.basic.utils.DisplayUtils;
import com.belvalin.android.library.basic.utils.DrawableUtils;
import com.belvalin.android.library.basic.utils.SpanBuilder;
import com.belvalin.android.library.basic.utils.ViewUtils;
import com.melvetix.common.AppConstants;
import com.melvetix.common.BaseActivity;
import com.melvetix.common.callback.OrderCallbacks;
import com.melvetix.common.entity.body.ConfirmOrderBody;
import com.melvetix.common.entity.body.EvaluateBody;
import com.melvetix.common.entity.body.OrderIdBody;
import com.melvetix.common.entity.body.SignFileBody;
import com.melvetix.common.entity.body.SignUrlBody;
import com.melvetix.common.entity.event.SignStatusEvent;
import com.melvetix.common.entity.original.BarcodeInfoResults;
import com.melvetix.common.entity.original.ConfirmOrderResults;
import com.melvetix.common.entity.original.MaterialInfo;
import com.melvetix.common.entity.original.SignFilesResults;
import com.melvetix.common.entity.original.SignUrlResults;
import com.melvetix.common.entity.original.TransportDetail;
import com.melvetix.common.repository.OrderRepository;
import com.melvetix.common.ui.H5Activity;
import com.melvetix.common.ui.PdfWebviewActivity;
import com.melvetix.common.utils.EmptyTrackListener;
import com.melvetix.xingmanage.ManageApp;
import com.melvetix.xingmanage.R;
import com.melvetix.xingmanage.databinding.ObjectionDialogBinding;
import com.melvetix.xingmanage.databinding.WeighingDetailBinding;
import com.melvetix.xingmanage.entity.event.MaterialsChangedEvent;
import com.melvetix.xingmanage.entity.event.OrderEvent;
import com.melvetix.xingmanage.entity.event.PoundEvent;
import com.melvetix.xingmanage.ui.edit.EditIssueActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Every repository request here passes this activity as the callback, so results come back through
 * the interface methods below. onCreate must run before any callback arrives, because binding and
 * totalAdapter are set there and every binder uses them.
 */
public class OrderDetailsActivity extends BaseActivity implements OrderCallbacks.ConfirmOrderCallback, OrderCallbacks.EvaluateCallback, OrderCallbacks.OrderStatusCallback, OrderCallbacks.SignFilesCallback, OrderCallbacks.SignUrlCallback, OrderCallbacks.TransportDetailCallback {

    /**
     * Assigned in onCreate from BaseActivity's bound view. Every binder, the map code and the
     * weight checks read it, so none of them may run before onCreate.
     */
    WeighingDetailBinding binding;
    /**
     * Replaced with a new adapter on each onTransportDetail. bindFilteredMaterials swaps the
     * recycler over to an EditMaterialInfoAdapter, and the next refresh swaps it back.
     */
    MaterialInfoAdapter materialAdapter;
    /**
     * Created once in onCreate and reused, so each refresh only calls setData on it.
     */
    TotalAdapter totalAdapter;

    private String orderId; //派单单号
    private String allotId; //订单id
    /**
     * Filled only by PoundEvent. Each confirm submission sends it only when it is non-empty, so an
     * order confirmed without a pound event has no scaleId in its body.
     */
    private String scaleId;

    /**
     * Body for every refresh request. onCreate fills orderId and, when present, allotId from the
     * intent. onOrderConfirmed replaces orderId with the id the server returns, so later refreshes
     * ask for that id.
     */
    private OrderIdBody orderIdBody = new OrderIdBody();
    /**
     * Material tree delivered by MaterialsChangedEvent; the field is reassigned to the event's
     * list, not copied.
     */
    public List<MaterialInfo> materialInfos = new ArrayList<>();
    /**
     * Flattened, priced leaves built by buildMaterialItems. The confirm menu handlers refuse to
     * submit while it is empty, and each submitted body is given this same list.
     */
    public List<ConfirmOrderBody.MaterialItemsBean> materialItems = new ArrayList<>();

    /**
     * Groups shown in edit mode. It is cleared and refilled on each bindFilteredMaterials call.
     */
    public List<MaterialInfo> filteredMaterials = new ArrayList<>();
    /**
     * Copied from each detail result. It decides the status that SignStatusEvent sends and is
     * passed on to the edit screen.
     */
    private int receiveSendType;//物资方向


    /**
     * With endTime, the track query window, set by showStartEndMarkers from the order's begin and
     * end times. trackRunnable moves the window forward.
     */
    private long startTime;
    private long endTime;
    /**
     * Used only by trackRunnable, which posts itself again through it every 20 seconds once it has
     * started.
     */
    private Handler handler = new Handler();

    /**
     * Points drawn by drawTrack. drawTrack adds to this list on every call, so showStartEndMarkers
     * clears it before querying a full window.
     */
    List<LatLng> trackPoints = new ArrayList<>();
    private SmoothMoveMarker moveMarker;//平滑移动类


    /**
     * Used as the terminal name for the track query. It is set in showStartEndMarkers, and
     * trackRunnable reads it again.
     */
    private String driverMobile;

    /**
     * Sets the scroll view's bottom margin in dp, converted to pixels, and resets the other three
     * margins to 0. The binders use 55 when the bottom button is shown and 0 when it is hidden.
     * The cast requires scrollView's parent to be a RelativeLayout.
     */
    public void setBottomMargin(int bottomDp) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.scrollView.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, DisplayUtils.dp2px(bottomDp));
        binding.scrollView.setLayoutParams(layoutParams);
    }


    /**
     * 订单状态改变之后可以通过该事件刷新数据
     */
    @Subscribe
    public void OrderEvent(OrderEvent event) {
        // Reuses the stored body, so the refresh asks for the same order, or for the id that
        // onOrderConfirmed put there. Every status, confirm and evaluate callback posts this
        // event, which makes this handler the single refresh path after a change.
        requestOrderUpdate(orderIdBody);
    }

    @Subscribe
    public void PoundEvent(PoundEvent event) {
        // Pound weights arrive as strings and are divided by 1000 before display; for example,
        // "12000" shows as "12.0". A null or non-numeric weight makes parseDouble throw.
        ViewUtils.setText(binding.etWeightEmptyLease, "" + Double.parseDouble(event.emptyWeight) / 1000);
        ViewUtils.setText(binding.etWeightLeaseFull, "" + Double.parseDouble(event.grossWeight) / 1000);
        scaleId = event.scaleId;
    }

    @Subscribe
    public void SaveEditEvent(MaterialsChangedEvent event) {
        // Edited tree from the edit screen. It replaces the list; nothing is merged with the
        // previous tree.
        materialInfos = event.materials;
        // Hidden while edited data is shown; onTransportDetail makes it visible again on the next
        // refresh.
        ViewUtils.setVisible(binding.llTotal, false);
        // Marks as edited every leaf that has an amount, for trees up to three levels deep. Leaves
        // are found by childList size, so childList must be non-null at every level visited.
        for (MaterialInfo materialInfo : materialInfos) {
            if (materialInfo.childList.size() > 0) {
                for (MaterialInfo inner : materialInfo.childList) {
                    if (inner.childList.size() > 0) {
                        for (MaterialInfo lastLevel : inner.childList) {
                            if (!TextUtils.isEmpty(lastLevel.totalAmt))
                                lastLevel.isEdit = true;
                        }
                    } else {
                        if (!TextUtils.isEmpty(inner.totalAmt))
                            inner.isEdit = true;

                    }
                }
            } else {
                if (!TextUtils.isEmpty(materialInfo.totalAmt))
                    materialInfo.isEdit = true;
            }
        }
        // Both calls read the same tree. The first shows only the priced leaves; the second
        // rebuilds the items that a confirm submits.
        bindFilteredMaterials(materialInfos);
        buildMaterialItems(materialInfos);
    }

    @Subscribe
    public void SignStatusEvent(SignStatusEvent event) {
        // Uses a fresh body with the intent's orderId rather than orderIdBody. Type 1 moves to "5"
        // and any other type to "9", the same targets the loading and the other sign actions use.
        OrderIdBody body = new OrderIdBody();
        body.orderId = orderId;
        body.orderStatus = receiveSendType == 1 ? "5" : "9";
        updateOrderStatus(body);
    }

    /**
     * Reads the barcodes cached for this order as a JSON array and turns them into a list with
     * Gson. Callers check for null and empty before use, and onOrderConfirmed deletes this cache
     * key.
     */
    public List<BarcodeInfoResults> getBarcodeList() {
        Gson gson = new Gson();
        Type type = new TypeToken<List<BarcodeInfoResults>>() {
        }.getType();
        String json = CacheUtils.getString(this, "barcode" + orderId);
        return gson.fromJson(json, type);
    }


    /**
     * 提交确认订单
     */
    public void confirmOrder(ConfirmOrderBody body) {
        // The result comes back in onOrderConfirmed.
        OrderRepository.getInstance().confirmOrder(this, body);
    }

    /**
     * 提交评价
     */
    public void submitEvaluate(EvaluateBody body) {
        // The result comes back in onEvaluated.
        OrderRepository.getInstance().evaluateOrder(this, body);
    }


    /**
     * 获取单据流水详情
     */
    public void requestOrderUpdate(OrderIdBody body) {
        // The result comes back in onTransportDetail, which redraws the whole screen.
        OrderRepository.getInstance().getTransportDetail(this, body);
    }

    /**
     * 获取电子单据
     */
    public void requestSignFile(SignFileBody body) {
        // The result comes back in onSignFiles.
        OrderRepository.getInstance().querySignFiles(this, body);
    }

    /**
     * 获取签署地址
     */
    public void requestSignUrl(SignUrlBody body) {
        // The result comes back in onSignUrl.
        OrderRepository.getInstance().getSignUrl(this, body);
    }

    @Override
    public void onOrderConfirmed(ConfirmOrderResults results) {
        // Both cache keys are built from the intent's orderId. That id must not change before this
        // point, or the cached entries would stay behind.
        CacheUtils.removeCache(this, orderId);
        CacheUtils.removeCache(this, "barcode" + orderId);
        // Updated before the event is posted, so the refresh that OrderEvent triggers already asks
        // for the returned id.
        orderIdBody.orderId = results.orderId;
        BusManager.getInstance().post(new OrderEvent());
    }

    @Override
    public void onSignUrl(SignUrlResults results) {
        // Opens the signing page in H5Activity with the URL the server returned.
        Bundle bundle = new Bundle();
        bundle.putString("url", results.url);//url
        ActivityUtils.startActivity(this, H5Activity.class, bundle);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onTransportDetail(TransportDetail results) {
        // Clears the previous state's menu first; the look menu and the confirm menus are added
        // again below only when the new state calls for them.
        removeAllMenu();
        receiveSendType = results.receiveSendType;
        // A new adapter on every refresh replaces any edit-mode adapter, so the list shows server
        // data again after a status change.
        materialAdapter = new MaterialInfoAdapter(this);
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        binding.recycler.addDivider(DrawableUtils.getDivider(), 1);
        binding.recycler.addDivider(DrawableUtils.getDivider(), 1);
        binding.recycler.setNestedScrollingEnabled(false);
        binding.recycler.setFocusable(false);
        binding.recycler.setAdapter(materialAdapter);
        // Shows the totals again, undoing the hiding done by SaveEditEvent.
        ViewUtils.setVisible(binding.llTotal, true);
        // The prefix is "发" for type 1 and "收" for any other type.
        ViewUtils.setText(binding.tvAddNumber, (results.receiveSendType == 1 ? "发" : "收") + "料单号：" + results.orderId);
        ViewUtils.setText(binding.tvTransactionDate, "交易日期：" + (TextUtils.isEmpty(results.transDate) ? "" : results.transDate));
        materialAdapter.setData(results.materialTypeVOS);
        totalAdapter.setData(results.detailItemTotalVOS);

        // Only the first transport fee entry is shown, even when the list has more.
        if (results.transportationFeeVOS != null && results.transportationFeeVOS.size() > 0) {
            ViewUtils.setVisible(binding.llFeeVos, true);
            ViewUtils.setText(binding.tvZxFee, results.transportationFeeVOS.get(0).zxFee);
            ViewUtils.setText(binding.tvYsFee, results.transportationFeeVOS.get(0).ysFee);
            ViewUtils.setText(binding.tvOtherFee, results.transportationFeeVOS.get(0).otherFee);
        }
        // Each refresh builds a new repair adapter, so repeated refreshes do not add up rows.
        if (results.repairFeeVOS != null && results.repairFeeVOS.size() > 0) {
            ViewUtils.setVisible(binding.llContainer, true);
            binding.repairFeeRecycler.setLayoutManager(new LinearLayoutManager(this));
            binding.repairFeeRecycler.addDivider(DrawableUtils.getDivider(), 1);
            binding.repairFeeRecycler.setNestedScrollingEnabled(false);
            binding.repairFeeRecycler.setFocusable(false);
            RepairInfoAdapter repairInfoAdapter = new RepairInfoAdapter(this);
            binding.repairFeeRecycler.setAdapter(repairInfoAdapter);
            repairInfoAdapter.setData(results.repairFeeVOS);
        }
        ViewUtils.setVisible(binding.llRemark, !TextUtils.isEmpty(results.remark));
        ViewUtils.setText(binding.tvRemark, results.remark);
        // The look menu, which opens the signed file, appears only once this party's signing
        // status is "2".
        if (results.mySignerVO != null && "2".equals(results.mySignerVO.signStatus))
            setToolBarMenu(R.menu.menu_sign_look, item -> onLookMenuItem(results, item));
        // The edit button gets the current result each time, so it always opens the edit screen
        // with the latest materials.
        ViewUtils.setOnClick(binding.btnEdit, v -> openEditIssue(results, v));
        ViewUtils.setVisible(binding.tvCenterContent, !TextUtils.isEmpty(results.centerContent));
        ViewUtils.setVisible(binding.tvCustomerContent, !TextUtils.isEmpty(results.customerContent));
        if (!TextUtils.isEmpty(results.centerContent))
            ViewUtils.setText(binding.tvCenterContent, "租赁站评价：" + results.centerContent);
        if (!TextUtils.isEmpty(results.customerContent))
            ViewUtils.setText(binding.tvCustomerContent, "客户评价：" + results.customerContent);
        // Type 1 with express type 1 gets the map and the loading binder, and with 2 or 3 the
        // unloading binder. Other types get the return (1), transport (2) or delivered (3) binder.
        // Any other express type binds no state.
        if (results.receiveSendType == 1) {
            switch (results.expressType) {
                case 1:
                    ViewUtils.setVisible(binding.mapContainer, true);
                    bindLoadingState(results);
                    showStartEndMarkers(results);
                    break;
                case 2:
                case 3:
                    ViewUtils.setVisible(binding.tvNoMap, true);
                    bindUnloadingState(results);
                    break;
            }
        } else {
            switch (results.expressType) {
                case 1:
                    ViewUtils.setVisible(binding.mapContainer, true);
                    bindReturnState(results);
                    showStartEndMarkers(results);
                    break;
                case 2:
                    ViewUtils.setVisible(binding.tvNoMap, true);
                    bindTransportState(results);
                    break;
                case 3:
                    ViewUtils.setVisible(binding.tvNoMap, true);
                    bindDeliveredState(results);
                    break;
            }
        }
        // Runs after the state binder, so it overrides whatever button the binder set up. It shows
        // only while the status text contains "评价" and the centre's evaluation is still empty; a
        // successful evaluation fills centerContent and the next refresh leaves the button out.
        if (!TextUtils.isEmpty(results.describe) && results.describe.contains("评价") && TextUtils.isEmpty(results.centerContent)) {
            ViewUtils.setVisible(binding.button, true);
            setBottomMargin(55);
            ViewUtils.setText(binding.button, "评价单据");
            binding.button.setOnClickListener(v -> showObjectionDialog(results, v));
        }

    }

    /**
     * Sends the current materials, order id, direction and mark type to EditIssueActivity. The
     * cast needs materialTypeVOS to be an ArrayList at runtime.
     */
    private void openEditIssue(TransportDetail results, View v) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("TransportDetail", (ArrayList<? extends Parcelable>) results.materialTypeVOS);
        bundle.putString("orderId", orderId);
        bundle.putInt("receiveSendType", receiveSendType);
        bundle.putString("markType", results.markType);
        ActivityUtils.startActivity(this, EditIssueActivity.class, bundle);
    }

    @Override
    public void onEvaluated(String results) {
        // Triggers a refresh, which stops showing the evaluate button once centerContent comes
        // back filled.
        BusManager.getInstance().post(new OrderEvent());
    }


    /**
     * Two chained asynchronous lookups. The driver's mobile number finds the terminal id, and that
     * id is used to query the history track between startTime and endTime. Only a successful,
     * non-empty history reaches drawTrack; every failure is only logged.
     */
    public void queryTrack(String driverMobile, long startTime, long endTime) {
        long serviceId = 19750; //轨迹服务ID
        ManageApp.trackService.queryTerminal(
                new QueryTerminalRequest(serviceId, driverMobile),
                new EmptyTrackListener() {
                    @Override
                    public void onQueryTerminalCallback(QueryTerminalResponse response) {
                        String info;
                        if (response.isSuccess()) {
                            if (response.isTerminalExist()) {
                                long terminalId = response.getTid();
                                HistoryTrackRequest request = new HistoryTrackRequest(serviceId, terminalId, startTime, endTime,
                                        0, 0, 5000, 0, 1, 999, "");
                                ManageApp.trackService.queryHistoryTrack(request, new EmptyTrackListener() {
                                    @Override
                                    public void onHistoryTrackCallback(HistoryTrackResponse historyTrackResponse) {
                                        if (historyTrackResponse.isSuccess()) {
                                            HistoryTrack historyTrack = historyTrackResponse.getHistoryTrack();
                                            // An empty history leaves the map with only the start
                                            // and end markers.
                                            if (historyTrack == null || historyTrack.getCount() == 0) {
                                                return;
                                            }
                                            // 路线点的列表
                                            ArrayList<Point> points = historyTrack.getPoints();
                                            drawTrack(points);
                                        } else {
                                            Log.d("高德", "查询历史轨迹失败：" + historyTrackResponse.getErrorMsg());
                                        }
                                    }
                                });
                            } else {
                                info = "查询历史轨迹失败：Terminal不存在";
                                Log.d("高德", info);
                            }
                        } else {
                            info = "网络请求失败，错误原因: " + response.getErrorMsg();
                            Log.d("高德", info);
                        }
                    }
                });
    }

    /**
     * Adds the new points to trackPoints, so the route and the camera bounds cover everything
     * added since the last clear, not only this batch. A new SmoothMoveMarker is created on each
     * call.
     */
    private void drawTrack(List<Point> points) {
        for (Point p : points) {
            LatLng latLng = new LatLng(p.getLat(), p.getLng());
            trackPoints.add(latLng);
        }
        moveMarker = new SmoothMoveMarker(binding.mapView.getMap());
        // 设置平滑移动的图标
        moveMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.drawable.car));
        // The bounds include every accumulated point, so the camera frames the whole route.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (int i = 0; i < trackPoints.size(); i++) {
            builder.include(trackPoints.get(i));
        }
        LatLngBounds bounds = builder.build();
        // The second-to-last point is matched against the list by SpatialRelationUtil. The marker
        // path runs from that index to the end, its first point replaced by endPoint; the route
        // keeps every point. Example: with 10 points, endPoint is index 8; a returned index of 6
        // gives a path of indices 6 to 9, with index 6 replaced by the point at index 8.
        if (trackPoints.size() > 2) {
            LatLng endPoint = trackPoints.get(trackPoints.size() - 2);
            Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(
                    trackPoints, endPoint);
            List<LatLng> lastpoints = new ArrayList<>(trackPoints.subList(pair.first, trackPoints.size()));
            lastpoints.set(0, endPoint);
            // 添加轨迹
            moveMarker.setPoints(lastpoints);
        }
        // The full point list is drawn as the route, while the marker path uses only the tail.
        drawRoute(trackPoints);
        // The 100 padding keeps the route away from the map edges, replacing the zoom-11 view that
        // showStartEndMarkers set.
        binding.mapView.getMap().animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));

    }

    /**
     * Adds a new textured gradient polyline 18 wide on each call. Earlier polylines stay until
     * showStartEndMarkers clears the map.
     */
    private void drawRoute(List<LatLng> data) {
        binding.mapView.getMap().addPolyline(new PolylineOptions().
                setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.custtexture)) //添加路线纹理
                .addAll(data)
                .useGradient(true)
                .width(18));
    }

    /**
     * Moves the query window forward: the old end becomes the new start and the current timestamp
     * the new end. It then posts itself again after 20 × 1000 ms. For example, after a first
     * window ending at T, each run asks only for the slice since the previous run, and drawTrack
     * adds that slice to trackPoints.
     */
    Runnable trackRunnable = new Runnable() {
        @Override
        public void run() {
            startTime = endTime;
            endTime = Long.parseLong(DateUtils.currentTimestamp());
            queryTrack(driverMobile, startTime, endTime);
            handler.postDelayed(this, 20 * 1000);
        }
    };

    @Override
    public void onSignFiles(List<SignFilesResults> results) {
        // Opens only the first file; a null or empty result does nothing.
        if (results != null && results.size() != 0) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("signFiles", results.get(0));
            ActivityUtils.startActivity(this, PdfWebviewActivity.class, bundle);
        }
    }

    @Override
    public void onOrderStatusUpdated(String results) {
        // Triggers a refresh so the screen shows the new status.
        BusManager.getInstance().post(new OrderEvent());
    }


    /**
     * Every status change on this screen goes through the repository's updateOrderStatus with the
     * target status in the body. Its callback, onOrderStatusUpdated, refreshes the screen.
     */
    public void updateOrderStatus(OrderIdBody body) {
        OrderRepository.getInstance().updateOrderStatus(OrderDetailsActivity.this, body);
    }

    /**
     * Needs all four coordinates. If any is empty, nothing is drawn and no track is queried. A
     * non-numeric coordinate makes parseDouble throw.
     */
    public void showStartEndMarkers(TransportDetail res) {
        if (!TextUtils.isEmpty(res.startLongitude)
                && !TextUtils.isEmpty(res.startLatitude)
                && !TextUtils.isEmpty(res.targetLatitude)
                && !TextUtils.isEmpty(res.targetLongitude)) {
            LatLng start = new LatLng(Double.parseDouble(res.startLatitude), Double.parseDouble(res.startLongitude));
            // Centres on the start point at zoom 11 so the markers are in view even when no track
            // comes back.
            binding.mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(start, 11));
            MarkerOptions startOptions = new MarkerOptions();
            startOptions.position(new LatLng(Double.parseDouble(res.startLatitude), Double.parseDouble(res.startLongitude)));
            startOptions.draggable(false);//marker不可拖动
            startOptions.icon(BitmapDescriptorFactory
                    .fromBitmap(BitmapFactory.decodeResource(getResources(),
                            R.drawable.ic_starting_point)));
            startOptions.setFlat(false);
            MarkerOptions endOptions = new MarkerOptions();
            endOptions.position(new LatLng(Double.parseDouble(res.targetLatitude), Double.parseDouble(res.targetLongitude)));
            endOptions.draggable(false);//marker不可拖动
            endOptions.icon(BitmapDescriptorFactory
                    .fromBitmap(BitmapFactory.decodeResource(getResources(),
                            R.drawable.ic_end)));
            endOptions.setFlat(false);

            // A refresh draws the markers and the route anew.
            binding.mapView.getMap().clear();
            //起点
            binding.mapView.getMap().addMarker(startOptions);
            binding.mapView.getMap().addMarker(endOptions);

            // The track is queried only when both the driver's number and the begin time are
            // known. A missing end time means the window runs up to now.
            if (!TextUtils.isEmpty(res.driverMobile) && !TextUtils.isEmpty(res.orderBegin)) {
                driverMobile = res.driverMobile;
                startTime = DateUtils.toMillis(res.orderBegin, "yyyy-MM-dd HH:mm:ss");
                endTime = TextUtils.isEmpty(res.orderEnd) ? System.currentTimeMillis() : DateUtils.toMillis(res.orderEnd, "yyyy-MM-dd HH:mm:ss");
                // The whole window is drawn again, so the points of an earlier draw go.
                trackPoints.clear();
                queryTrack(driverMobile, startTime, endTime);
            }
        }
    }

    /**
     * Builds one display group per top-level material, holding only the priced entries. A
     * childless top-level with an amount forms a group of itself. With children, the search flag
     * chooses the depth: without it the children are checked, with it the grandchildren are. For
     * example, a group "A" whose children x has "3" and y has "" shows as A[x]. Groups with
     * nothing priced are dropped. Each group is a new MaterialInfo with only its name and
     * childList set.
     */
    public void bindFilteredMaterials(List<MaterialInfo> materialInfos) {
        filteredMaterials.clear();
        for (MaterialInfo materialInfo : materialInfos) {
            List<MaterialInfo> filteredMaterial = new ArrayList<>();
            if (materialInfo.childList.size() == 0 && !TextUtils.isEmpty(materialInfo.totalAmt)) {
                filteredMaterial.add(materialInfo);
            } else if (!materialInfo.search && materialInfo.childList.size() > 0) {
                for (MaterialInfo lastLevel : materialInfo.childList) {
                    if (!TextUtils.isEmpty(lastLevel.totalAmt)) {
                        filteredMaterial.add(lastLevel);
                    }
                }
            } else if (materialInfo.search && materialInfo.childList.size() > 0) {
                for (MaterialInfo inner : materialInfo.childList) {
                    for (MaterialInfo lastLevel : inner.childList) {
                        if (!TextUtils.isEmpty(lastLevel.totalAmt)) {
                            filteredMaterial.add(lastLevel);
                        }
                    }
                }
            }
            if (filteredMaterial.size() > 0) {
                MaterialInfo group = new MaterialInfo();
                group.name = materialInfo.name;
                group.childList = filteredMaterial;
                filteredMaterials.add(group);
            }
        }
        // Replaces the recycler's adapter with an edit adapter; the next onTransportDetail swaps
        // it back.
        EditMaterialInfoAdapter adapter = new EditMaterialInfoAdapter(this);
        binding.recycler.setAdapter(adapter);
        adapter.setData(filteredMaterials);
    }

    /**
     * Collects the leaves by childList size (a top level without children, a child without
     * children, or a grandchild). It keeps those with a non-empty totalAmt and turns each into a
     * confirm item. Here the leaves are chosen by structure, whereas bindFilteredMaterials goes by
     * the search flag.
     */
    public void buildMaterialItems(List<MaterialInfo> materialInfos) {
        List<MaterialInfo> lastLevels = new ArrayList<>();
        for (MaterialInfo materialInfo : materialInfos) {
            if (materialInfo.childList.size() > 0) {
                for (MaterialInfo inner : materialInfo.childList) {
                    if (inner.childList.size() > 0) {
                        for (MaterialInfo leaf : inner.childList)
                            lastLevels.add(leaf);
                    } else {
                        lastLevels.add(inner);
                    }
                }
            } else {
                lastLevels.add(materialInfo);
            }
        }
        List<MaterialInfo> selected = new ArrayList<>();
        for (MaterialInfo materialInfo : lastLevels) {
            if (!TextUtils.isEmpty(materialInfo.totalAmt)) {
                selected.add(materialInfo);
            }
        }
        // Cleared in place rather than replaced, so any holder of this list sees the new items.
        materialItems.clear();
        for (MaterialInfo materialInfo : selected) {
            ConfirmOrderBody.MaterialItemsBean item = new ConfirmOrderBody.MaterialItemsBean();
            item.totalAmt = materialInfo.totalAmt;
            item.unit = materialInfo.accountFlag;
            item.materialName = materialInfo.name;
            item.materialCode = materialInfo.code;
            //按换算比例折算数量
            item.converAmt = String.valueOf(materialInfo.covertRatio * Integer.parseInt(materialInfo.totalAmt));
            materialItems.add(item);
        }
    }

    /**
     * Binder for outgoing orders with express type 1. It first resets the shared views (margin,
     * button, edit row, pound row) because they keep the previous state's settings. The switch
     * then opens only what the current status needs. The weight fields are filled from the rent
     * pounds and shown without a cursor.
     */
    public void bindLoadingState(TransportDetail res) {
        setBottomMargin(0);
        ViewUtils.setVisible(binding.editGone, true);
        ViewUtils.setVisible(binding.llEdit, false);
        ViewUtils.setVisible(binding.button, false);
        ViewUtils.setVisible(binding.llPound, false);
        // The weight labels appear only once the status is above 2.
        ViewUtils.setVisible(binding.tvFullLoad, res.status > 2);
        ViewUtils.setText(binding.etWeightLeaseFull, TextUtils.isEmpty(res.rentGrossPound) ? "" : res.rentGrossPound);
        ViewUtils.setVisible(binding.tvWeightEmptyMy, res.status > 2);
        ViewUtils.setText(binding.etWeightEmptyLease, TextUtils.isEmpty(res.rentEmptyPound) ? "" : res.rentEmptyPound);
        binding.etWeightLeaseFull.setCursorVisible(false);
        binding.etWeightEmptyLease.setCursorVisible(false);
        ViewUtils.setText(binding.tvDriver, "司机名称：" + res.driverName);
        ViewUtils.setText(binding.tvLicense, "车\t牌\t号：" + res.carNo);
        ViewUtils.setText(binding.tvPhone, "联系方式：" + res.driverMobile);
        // Only the status word is coloured, with the colour that ColorUtils gives for that text.
        ViewUtils.setText(binding.tvProjectName, SpanBuilder.of("状\t\t\t\t态：" + res.describe)
                .setText(res.describe)
                .setColor(Color.parseColor(ColorUtils.getColor(res.describe)))
                .build());
        ViewUtils.setText(binding.tvStaff, "更新时间：" + res.gmtModified);
        // describe must be non-null, since a switch on a null String throws NullPointerException.
        // Any status not listed keeps only the reset above.
        switch (res.describe) {
            case "待装车":
                ViewUtils.setVisible(binding.button, true);
                ViewUtils.setText(binding.button, "开始装车");
                setBottomMargin(55);
                // "Start loading" moves the order to status "3".
                ViewUtils.setOnClick(binding.button, v -> updateLoadingStatusTo3(res, v));
                break;
            case "装车中":
                setBottomMargin(0);
                // The loading state is the only one with editing: it shows the edit and pound
                // rows, makes the weight fields accept decimals and adds the confirm menu.
                ViewUtils.setVisible(binding.llEdit, true);
                ViewUtils.setVisible(binding.llPound, true);
                ViewUtils.setBackground(binding.tvProjectName, DrawableUtils.getDefaultBackground());
                // Replaces the coloured status line and the update time set above with the project
                // name and the operator.
                ViewUtils.setText(binding.tvProjectName, "项目名称：" + res.projectName);
                ViewUtils.setText(binding.tvStaff, "出\t库\t员：" + res.operatorUserName);
                binding.etWeightLeaseFull.setCursorVisible(true);
                binding.etWeightEmptyLease.setCursorVisible(true);
                binding.etWeightLeaseFull.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                binding.etWeightEmptyLease.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                ViewUtils.setOnClick(binding.btnPound, v -> openLoadingPoundInfo(res, v));
                setToolBarMenu(R.menu.menu_confirm, item -> onLoadingConfirmMenuItem(res, item));
                break;
            case "单据确认中":
                ViewUtils.setVisible(binding.button, true);
                ViewUtils.setText(binding.button, "单据确认完毕");
                setBottomMargin(55);
                // handleLoadingSignAction moves the order on with status "5".
                ViewUtils.setOnClick(binding.button, v -> handleLoadingSignAction(res, v));

                break;
        }
    }


    /**
     * The confirm menu for the return state. It checks in order that the empty weight is filled,
     * then the full weight, then that materialItems is not empty; only when all pass does it ask
     * for confirmation. It returns true for the confirm item whatever the outcome, so the click
     * counts as handled.
     */
    private boolean onReturnConfirmMenuItem(TransportDetail results, MenuItem item) {
        if (item.getItemId() == R.id.menu_confirm) {

            if (TextUtils.isEmpty(binding.etWeightEmptyLease.getText().toString())) {
                ToastManager.getInstance().show(this, "请输入空车磅重");
            } else if (TextUtils.isEmpty(binding.etWeightLeaseFull.getText().toString())) {
                ToastManager.getInstance().show(this, "请输入整车磅重");
            } else if (materialItems != null && materialItems.size() > 0) {
                // The first listener is the cancel action and does nothing; only the second one
                // submits.
                ViewUtils.showConfirmDialog(this, "物资规格、数量是否正确无误", v -> {
                }, v -> submitReturnConfirmOrder(results, v));
            } else
                ToastManager.getInstance().show(this, "请编辑物资规格、数量");
            return true;
        }
        return false;
    }

    /**
     * Builds the confirm body from the result, the current materialItems and the weight fields as
     * typed. scaleId is added only when a pound event supplied one, and cached barcodes only when
     * any exist. The repository result arrives in onOrderConfirmed.
     */
    private void submitReturnConfirmOrder(TransportDetail res, View v) {
        ConfirmOrderBody body = new ConfirmOrderBody();
        body.orderId = res.orderId;
        body.ton = res.ton;
        body.materialItems = materialItems;
        body.rentEmptyPound = binding.etWeightEmptyLease.getText().toString();
        body.rentGrossPound = binding.etWeightLeaseFull.getText().toString();
        if (!TextUtils.isEmpty(scaleId))
            body.scaleId = scaleId;
        List<BarcodeInfoResults> barcode = getBarcodeList();
        if (barcode != null && barcode.size() > 0) {
            // Joins the barcodes with commas and drops the trailing comma; for example, "A1" and
            // "B2" become "A1,B2".
            String code = "";
            for (BarcodeInfoResults d : barcode)
                code += (d.barCode + ",");
            body.barCodes = code.substring(0, code.length() - 1);

        }
        confirmOrder(body);
    }

    /**
     * Transport-state counterpart of onReturnConfirmMenuItem: the same checks in the same order,
     * submitting through submitTransportConfirmOrder.
     */
    private boolean onTransportConfirmMenuItem(TransportDetail res, MenuItem item) {
        if (item.getItemId() == R.id.menu_confirm) {
            if (TextUtils.isEmpty(binding.etWeightEmptyLease.getText().toString())) {
                ToastManager.getInstance().show(this, "请输入空车磅重");
            } else if (TextUtils.isEmpty(binding.etWeightLeaseFull.getText().toString())) {
                ToastManager.getInstance().show(this, "请输入整车磅重");
            } else if (materialItems != null && materialItems.size() > 0) {
                ViewUtils.showConfirmDialog(this, "物资规格、数量是否正确无误", v -> {
                }, v -> submitTransportConfirmOrder(res, v));

            } else {
                ToastManager.getInstance().show(this, "请编辑物资规格、数量");
            }
            return true;
        }
        return false;
    }

    /**
     * Same body as submitReturnConfirmOrder.
     */
    private void submitTransportConfirmOrder(TransportDetail res, View v) {
        ConfirmOrderBody body = new ConfirmOrderBody();
        body.orderId = res.orderId;
        body.ton = res.ton;
        body.materialItems = materialItems;
        body.rentEmptyPound = binding.etWeightEmptyLease.getText().toString();
        body.rentGrossPound = binding.etWeightLeaseFull.getText().toString();
        if (!TextUtils.isEmpty(scaleId))
            body.scaleId = scaleId;
        List<BarcodeInfoResults> barcode = getBarcodeList();
        if (barcode != null && barcode.size() > 0) {
            String code = "";
            for (BarcodeInfoResults d : barcode)
                code += (d.barCode + ",");
            body.barCodes = code.substring(0, code.length() - 1);

        }
        confirmOrder(body);
    }

    /**
     * Unloading confirm: unlike the return and transport versions, it checks only the materials;
     * the weights may be empty.
     */
    private boolean onUnloadingConfirmMenuItem(TransportDetail res, MenuItem item) {
        if (item.getItemId() == R.id.menu_confirm) {
            if (materialItems != null && materialItems.size() > 0) {
                ViewUtils.showConfirmDialog(this, "物资规格、数量是否正确无误", v -> {
                }, v -> submitUnloadingConfirmOrder(res, v));

            } else {
                ToastManager.getInstance().show(this, "请编辑物资规格、数量");
            }
            return true;
        }
        return false;
    }

    /**
     * Same body as submitReturnConfirmOrder.
     */
    private void submitUnloadingConfirmOrder(TransportDetail res, View v) {
        ConfirmOrderBody body = new ConfirmOrderBody();
        body.orderId = res.orderId;
        body.ton = res.ton;
        body.materialItems = materialItems;
        body.rentEmptyPound = binding.etWeightEmptyLease.getText().toString();
        body.rentGrossPound = binding.etWeightLeaseFull.getText().toString();
        if (!TextUtils.isEmpty(scaleId))
            body.scaleId = scaleId;
        List<BarcodeInfoResults> barcode = getBarcodeList();
        if (barcode != null && barcode.size() > 0) {
            String code = "";
            for (BarcodeInfoResults d : barcode)
                code += (d.barCode + ",");
            body.barCodes = code.substring(0, code.length() - 1);

        }
        confirmOrder(body);
    }

    /**
     * Asks for the signed document of this signing flow; onSignFiles opens it. The menu is added
     * only when mySignerVO is non-null with status "2", so the flowId read here is present.
     */
    private boolean onLookMenuItem(TransportDetail res, MenuItem item) {
        if (item.getItemId() == R.id.menu_look) { //查看电子单据
            SignFileBody body = new SignFileBody();
            body.appScheme = AppConstants.APP_SCHEME + "2";
            body.signFlowId = res.mySignerVO.flowId;
            requestSignFile(body);
            return true;
        }
        return false;
    }

    /**
     * Binder for outgoing orders with express type 2 or 3. It uses the same reset and weight
     * display as bindLoadingState. Its buttons move the order to "2", "3", "5" and "6", and its
     * confirm menu requires only materials. "单据确认中" goes straight to "5" with no signing check,
     * and any unlisted status hides the button and the edit row.
     */
    public void bindUnloadingState(TransportDetail res) {
        setBottomMargin(0);
        ViewUtils.setVisible(binding.editGone, true);
        ViewUtils.setVisible(binding.llEdit, false);
        ViewUtils.setVisible(binding.button, false);
        ViewUtils.setVisible(binding.llPound, false);
        ViewUtils.setVisible(binding.tvFullLoad, res.status > 2);
        ViewUtils.setText(binding.etWeightLeaseFull, TextUtils.isEmpty(res.rentGrossPound) ? "" : res.rentGrossPound);
        ViewUtils.setVisible(binding.tvWeightEmptyMy, res.status > 2);
        ViewUtils.setText(binding.etWeightEmptyLease, TextUtils.isEmpty(res.rentEmptyPound) ? "" : res.rentEmptyPound);
        binding.etWeightLeaseFull.setCursorVisible(false);
        binding.etWeightEmptyLease.setCursorVisible(false);
        ViewUtils.setText(binding.tvDriver, "司机名称：" + res.driverName);
        ViewUtils.setText(binding.tvLicense, "车\t牌\t号：" + res.carNo);
        ViewUtils.setText(binding.tvPhone, "联系方式：" + res.driverMobile);
        ViewUtils.setText(binding.tvProjectName, SpanBuilder.of("状\t\t\t\t态：" + res.describe)
                .setText(res.describe)
                .setColor(Color.parseColor(ColorUtils.getColor(res.describe)))
                .build());
        ViewUtils.setText(binding.tvStaff, "更新时间：" + res.gmtModified);
        // As in every binder, a null describe makes this switch throw.
        switch (res.describe) {
            case "待司机到达":
                ViewUtils.setVisible(binding.button, true);
                ViewUtils.setText(binding.button, "司机已到达");
                setBottomMargin(55);
                ViewUtils.setOnClick(binding.button, v -> updateUnloadingStatusTo2(res, v));
                break;
            case "待装车":
                ViewUtils.setVisible(binding.button, true);
                ViewUtils.setText(binding.button, "开始装车");
                setBottomMargin(55);
                ViewUtils.setOnClick(binding.button, v -> updateUnloadingStatusTo3(res, v));
                break;
            case "装车中":
                setBottomMargin(0);
                ViewUtils.setBackground(binding.tvProjectName, DrawableUtils.getDefaultBackground());
                ViewUtils.setVisible(binding.llEdit, true);
                ViewUtils.setVisible(binding.llPound, true);
                ViewUtils.setText(binding.tvProjectName, "项目名称：" + res.projectName);
                ViewUtils.setText(binding.tvStaff, "出\t库\t员：：" + res.operatorUserName);
                binding.etWeightLeaseFull.setCursorVisible(true);
                binding.etWeightEmptyLease.setCursorVisible(true);
                binding.etWeightLeaseFull.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                binding.etWeightEmptyLease.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                ViewUtils.setOnClick(binding.btnPound, v -> openUnloadingPoundInfo(res, v));
                setToolBarMenu(R.menu.menu_confirm, item -> onUnloadingConfirmMenuItem(res, item));
                break;
            case "单据确认中":
                ViewUtils.setVisible(binding.button, true);
                ViewUtils.setText(binding.button, "单据确认完毕");
                setBottomMargin(55);
                ViewUtils.setOnClick(binding.button, v -> updateStatusTo5(res, v));
                break;
            case "待司机出发":
                ViewUtils.setVisible(binding.button, true);
                ViewUtils.setText(binding.button, "司机已出发");
                setBottomMargin(55);
                ViewUtils.setOnClick(binding.button, v -> updateUnloadingStatusTo6(res, v));
                break;
            default:
                ViewUtils.setVisible(binding.button, false);
                ViewUtils.setVisible(binding.llEdit, false);
                break;
        }
    }

    /**
     * Binder for incoming orders with express type 1. Besides the reset, it makes both weight
     * fields read-only (TYPE_NULL) until the editing state turns them back to decimal input. The
     * rent pounds go into the fields and this party's own gross and empty pounds into the labels.
     */
    public void bindReturnState(TransportDetail res) {
        setBottomMargin(0);
        ViewUtils.setVisible(binding.llEdit, false);
        ViewUtils.setVisible(binding.editGone, true);
        ViewUtils.setVisible(binding.button, false);
        ViewUtils.setVisible(binding.llPound, false);
        ViewUtils.setText(binding.tvDriver, "司机名称：" + res.driverName);
        ViewUtils.setText(binding.tvLicense, "车\t牌\t号：" + res.carNo);
        ViewUtils.setText(binding.tvPhone, "联系方式：" + res.driverMobile);
        ViewUtils.setText(binding.tvProjectName, SpanBuilder.of("状\t\t\t\t态：" + res.describe)
                .setText(res.describe)
                .setColor(Color.parseColor(ColorUtils.getColor(res.describe)))
                .build());
        ViewUtils.setText(binding.tvStaff, "更新时间：" + res.gmtModified);
        // The weight labels appear only above status 6, while the full and empty car rows appear
        // above status 3.
        ViewUtils.setVisible(binding.tvFullLoad, res.status > 6);
        ViewUtils.setText(binding.etWeightLeaseFull, TextUtils.isEmpty(res.rentGrossPound) ? "" : res.rentGrossPound);
        ViewUtils.setVisible(binding.tvWeightEmptyMy, res.status > 6);
        ViewUtils.setText(binding.etWeightEmptyLease, TextUtils.isEmpty(res.rentEmptyPound) ? "" : res.rentEmptyPound);
        ViewUtils.setVisible(binding.leaseFullCar, res.status > 3);
        ViewUtils.setVisible(binding.myEmptyCar, res.status > 3);

        ViewUtils.setText(binding.tvFullLoad, TextUtils.isEmpty(res.grossPound) ? "" : res.grossPound);
        ViewUtils.setText(binding.tvWeightEmptyMy, TextUtils.isEmpty(res.emptyPound) ? "" : res.emptyPound);
        binding.etWeightLeaseFull.setCursorVisible(false);
        binding.etWeightEmptyLease.setCursorVisible(false);
        binding.etWeightLeaseFull.setInputType(InputType.TYPE_NULL);
        binding.etWeightEmptyLease.setInputType(InputType.TYPE_NULL);

        switch (res.describe) {
            case "待卸车":
                ViewUtils.setVisible(binding.button, true);
                ViewUtils.setText(binding.button, "开始卸车");
                setBottomMargin(55);
                // "Start unloading" moves the order to status "7".
                ViewUtils.setOnClick(binding.button, v -> updateReturnStatusTo7(res, v));

                break;
            case "卸车中":
                setBottomMargin(0);
                ViewUtils.setVisible(binding.llEdit, true);
                ViewUtils.setVisible(binding.llPound, true);
                ViewUtils.setBackground(binding.tvProjectName, DrawableUtils.getDefaultBackground());
                ViewUtils.setText(binding.tvProjectName, "项目名称：" + res.projectName);
                ViewUtils.setText(binding.tvStaff, "出\t库\t员：：" + res.operatorUserName);
                binding.etWeightLeaseFull.setCursorVisible(true);
                binding.etWeightEmptyLease.setCursorVisible(true);
                // Only the unloading state lets the fields take decimal input again; every other
                // status leaves them read-only from the reset above.
                binding.etWeightLeaseFull.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                binding.etWeightEmptyLease.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                ViewUtils.setOnClick(binding.btnPound, v -> openReturnPoundInfo(res, v));
                setToolBarMenu(R.menu.menu_confirm, item -> onReturnConfirmMenuItem(res, item));
                break;
            case "单据确认中":
                ViewUtils.setVisible(binding.button, true);
                ViewUtils.setText(binding.button, "单据确认完毕");
                setBottomMargin(55);
                // The sign action takes this state to "9".
                ViewUtils.setOnClick(binding.button, v -> handleReturnSignAction(res, v));

                break;
        }
    }

    /**
     * Three ways to finish, depending on signing. With no signing started, the user confirms to go
     * on without it and the order moves to "9". With signing done (status "2"), it moves to "9" at
     * once. Otherwise it asks for the signing URL, and onSignUrl opens it.
     */
    private void handleReturnSignAction(TransportDetail res, View v) {
        if (res.mySignerVO == null) {
            ViewUtils.showConfirmDialog(this, "该单据尚未发起电子单据签署，请确认是否继续操作？",
                    view -> ignoreReturnSignCancel(view),
                    view -> updateReturnStatusTo9(res, view));
        } else if ("2".equals(res.mySignerVO.signStatus)) { //签署完成
            OrderIdBody body = new OrderIdBody();
            body.orderId = res.orderId;
            body.orderStatus = "9";
            updateOrderStatus(body);
        } else { //去签署
            SignUrlBody body = new SignUrlBody();
            body.signFlowId = res.mySignerVO.flowId;
            body.appScheme = AppConstants.APP_SCHEME + "2";
            requestSignUrl(body);
        }
    }

    /**
     * The cancel action of the no-signing dialog; it does nothing, so the status stays as it is.
     */
    private static void ignoreReturnSignCancel(View view) {

    }

    /**
     * Moves the order to "9" when the user goes on without electronic signing.
     */
    private void updateReturnStatusTo9(TransportDetail res, View v) {
        OrderIdBody body = new OrderIdBody();
        body.orderId = res.orderId;
        body.orderStatus = "9";
        updateOrderStatus(body);
    }

    /**
     * Opens the pound list for this truck and transaction date. The same bundle is built by
     * openReturnPoundInfo, openPoundInfo and openLoadingPoundInfo.
     */
    private void openUnloadingPoundInfo(TransportDetail res, View v) {
        Bundle bundle = new Bundle();
        bundle.putString("truckNo", res.carNo);
        bundle.putString("transDate", res.transDate);
        ActivityUtils.startActivity(this, PoundInfoActivity.class, bundle);
    }

    /**
     * Loading-state confirm: only the materials are checked; it submits through
     * submitLoadingConfirmOrder.
     */
    private boolean onLoadingConfirmMenuItem(TransportDetail res, MenuItem item) {
        if (item.getItemId() == R.id.menu_confirm) {
            if (materialItems != null && materialItems.size() > 0) {
                ViewUtils.showConfirmDialog(this, "物资规格、数量是否正确无误", v -> {
                }, v -> submitLoadingConfirmOrder(res, v));

            } else {
                ToastManager.getInstance().show(this, "请编辑物资规格、数量");
            }
            return true;
        }
        return false;
    }

    private void openReturnPoundInfo(TransportDetail res, View v) {
        Bundle bundle = new Bundle();
        bundle.putString("truckNo", res.carNo);
        bundle.putString("transDate", res.transDate);
        ActivityUtils.startActivity(this, PoundInfoActivity.class, bundle);
    }

    /**
     * Binder for incoming orders with express type 2, with the same read-only reset and weight
     * rules as bindReturnState. Its buttons send "6" for driver arrival and "7" for start of
     * unloading. Its confirm menu requires both weights and materials, and confirmation goes
     * through handleTransportSignAction.
     */
    public void bindTransportState(TransportDetail res) {
        setBottomMargin(0);
        ViewUtils.setVisible(binding.button, false);
        ViewUtils.setVisible(binding.editGone, true);
        ViewUtils.setVisible(binding.llEdit, false);
        ViewUtils.setVisible(binding.llPound, false);
        ViewUtils.setText(binding.tvDriver, "司机名称：" + res.driverName);
        ViewUtils.setText(binding.tvLicense, "车\t牌\t号：" + res.carNo);
        ViewUtils.setText(binding.tvPhone, "联系方式：" + res.driverMobile);
        ViewUtils.setText(binding.tvProjectName, SpanBuilder.of("状\t\t\t\t态：" + res.describe)
                .setText(res.describe)
                .setColor(Color.parseColor(ColorUtils.getColor(res.describe)))
                .build());
        ViewUtils.setText(binding.tvStaff, "更新时间：" + res.gmtModified);
        ViewUtils.setVisible(binding.tvFullLoad, res.status > 6);
        ViewUtils.setText(binding.etWeightLeaseFull, TextUtils.isEmpty(res.rentGrossPound) ? "" : res.rentGrossPound);
        ViewUtils.setVisible(binding.tvWeightEmptyMy, res.status > 6);
        ViewUtils.setText(binding.etWeightEmptyLease, TextUtils.isEmpty(res.rentEmptyPound) ? "" : res.rentEmptyPound);
        ViewUtils.setVisible(binding.leaseFullCar, res.status > 3);
        ViewUtils.setVisible(binding.myEmptyCar, res.status > 3);

        ViewUtils.setText(binding.tvFullLoad, TextUtils.isEmpty(res.grossPound) ? "" : res.grossPound);
        ViewUtils.setText(binding.tvWeightEmptyMy, TextUtils.isEmpty(res.emptyPound) ? "" : res.emptyPound);
        binding.etWeightLeaseFull.setCursorVisible(false);
        binding.etWeightEmptyLease.setCursorVisible(false);
        binding.etWeightLeaseFull.setInputType(InputType.TYPE_NULL);
        binding.etWeightEmptyLease.setInputType(InputType.TYPE_NULL);
        switch (res.describe) {
            case "运输中":
                ViewUtils.setVisible(binding.button, true);
                ViewUtils.setText(binding.button, "司机已到达");
                setBottomMargin(55);
                ViewUtils.setOnClick(binding.button, v -> updateTransportStatusTo6(res, v));

                break;
            case "待卸车":
                ViewUtils.setVisible(binding.button, true);
                ViewUtils.setText(binding.button, "开始卸车");
                setBottomMargin(55);
                ViewUtils.setOnClick(binding.button, v -> updateTransportStatusTo7(res, v));

                break;
            case "卸车中":
                setBottomMargin(0);
                ViewUtils.setBackground(binding.tvProjectName, DrawableUtils.getDefaultBackground());
                ViewUtils.setVisible(binding.llEdit, true);
                ViewUtils.setVisible(binding.llPound, true);
                ViewUtils.setText(binding.tvProjectName, "项目名称：" + res.projectName);
                ViewUtils.setText(binding.tvStaff, "出\t库\t员：：" + res.operatorUserName);
                binding.etWeightLeaseFull.setCursorVisible(true);
                binding.etWeightEmptyLease.setCursorVisible(true);
                binding.etWeightLeaseFull.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                binding.etWeightEmptyLease.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                ViewUtils.setOnClick(binding.btnPound, v -> openPoundInfo(res, v));
                setToolBarMenu(R.menu.menu_confirm, item -> onTransportConfirmMenuItem(res, item));
                break;
            case "单据确认中":
                ViewUtils.setVisible(binding.button, true);
                ViewUtils.setText(binding.button, "单据确认完毕");
                setBottomMargin(55);
                ViewUtils.setOnClick(binding.button, v -> handleTransportSignAction(res, v));

                break;
        }
    }

    /**
     * Same three-way flow as handleReturnSignAction, ending in status "9".
     */
    private void handleTransportSignAction(TransportDetail res, View v) {
        if (res.mySignerVO == null) {
            ViewUtils.showConfirmDialog(this, "该单据尚未发起电子单据签署，请确认是否继续操作？",
                    view -> ignoreTransportSignCancel(view),
                    view -> updateStatusTo9(res, view));
        } else if ("2".equals(res.mySignerVO.signStatus)) { //签署完成
            OrderIdBody body = new OrderIdBody();
            body.orderId = res.orderId;
            body.orderStatus = "9";
            updateOrderStatus(body);
        } else { //去签署
            SignUrlBody body = new SignUrlBody();
            body.signFlowId = res.mySignerVO.flowId;
            body.appScheme = AppConstants.APP_SCHEME + "2";
            requestSignUrl(body);
        }
    }

    /**
     * The cancel action of the transport no-signing dialog; it does nothing.
     */
    private static void ignoreTransportSignCancel(View view) {

    }

    private void openPoundInfo(TransportDetail res, View v) {
        Bundle bundle = new Bundle();
        bundle.putString("truckNo", res.carNo);
        bundle.putString("transDate", res.transDate);
        ActivityUtils.startActivity(this, PoundInfoActivity.class, bundle);
    }

    /**
     * Same body as submitReturnConfirmOrder.
     */
    private void submitLoadingConfirmOrder(TransportDetail res, View v) {
        ConfirmOrderBody body = new ConfirmOrderBody();
        body.orderId = res.orderId;
        body.ton = res.ton;
        body.materialItems = materialItems;
        body.rentEmptyPound = binding.etWeightEmptyLease.getText().toString();
        body.rentGrossPound = binding.etWeightLeaseFull.getText().toString();
        if (!TextUtils.isEmpty(scaleId))
            body.scaleId = scaleId;
        List<BarcodeInfoResults> barcode = getBarcodeList();
        if (barcode != null && barcode.size() > 0) {
            String code = "";
            for (BarcodeInfoResults d : barcode)
                code += (d.barCode + ",");
            body.barCodes = code.substring(0, code.length() - 1);

        }
        confirmOrder(body);
    }

    /**
     * Each of the status helpers that follow builds a fresh body with the result's orderId and one
     * fixed target status, and sends it through updateOrderStatus; none sets allotId.
     */
    private void updateDeliveredStatusTo2(TransportDetail res, View v) {
        OrderIdBody body = new OrderIdBody();
        body.orderId = res.orderId;
        body.orderStatus = "2";
        updateOrderStatus(body);
    }

    private void updateUnloadingStatusTo2(TransportDetail res, View v) {
        OrderIdBody body = new OrderIdBody();
        body.orderId = res.orderId;
        body.orderStatus = "2";
        updateOrderStatus(body);
    }

    private void updateTransportStatusTo6(TransportDetail res, View v) {
        OrderIdBody body = new OrderIdBody();
        body.orderId = res.orderId;
        body.orderStatus = "6";
        updateOrderStatus(body);
    }

    private void updateUnloadingStatusTo6(TransportDetail res, View v) {
        OrderIdBody body = new OrderIdBody();
        body.orderId = res.orderId;
        body.orderStatus = "6";
        updateOrderStatus(body);
    }

    private void updateTransportStatusTo7(TransportDetail res, View v) {
        OrderIdBody body = new OrderIdBody();
        body.orderId = res.orderId;
        body.orderStatus = "7";
        updateOrderStatus(body);
    }

    private void updateReturnStatusTo7(TransportDetail res, View v) {
        OrderIdBody body = new OrderIdBody();
        body.orderId = res.orderId;
        body.orderStatus = "7";
        updateOrderStatus(body);
    }

    /**
     * Shared by the unloading binder's button and the loading sign dialog; both end in "5".
     */
    private void updateStatusTo5(TransportDetail res, View v) {
        OrderIdBody body = new OrderIdBody();
        body.orderId = res.orderId;
        body.orderStatus = "5";
        updateOrderStatus(body);
    }

    /**
     * Same three-way flow as handleReturnSignAction, but ending in status "5".
     */
    private void handleLoadingSignAction(TransportDetail res, View v) {
        if (res.mySignerVO == null) {
            ViewUtils.showConfirmDialog(this, "该单据尚未发起电子单据签署，请确认是否继续操作？",
                    view -> ignoreLoadingSignCancel(view),
                    view -> updateStatusTo5(res, view));
        } else if ("2".equals(res.mySignerVO.signStatus)) { //签署完成
            OrderIdBody body = new OrderIdBody();
            body.orderId = res.orderId;
            body.orderStatus = "5";
            updateOrderStatus(body);
        } else { //去签署
            SignUrlBody body = new SignUrlBody();
            body.signFlowId = res.mySignerVO.flowId;
            body.appScheme = AppConstants.APP_SCHEME + "2";
            requestSignUrl(body);
        }
    }

    /**
     * The cancel action of the loading no-signing dialog; it does nothing.
     */
    private static void ignoreLoadingSignCancel(View view) {

    }

    private void updateUnloadingStatusTo3(TransportDetail res, View v) {
        OrderIdBody body = new OrderIdBody();
        body.orderId = res.orderId;
        body.orderStatus = "3";
        updateOrderStatus(body);
    }

    /**
     * Same three-way flow as handleReturnSignAction; the delivered state also ends in "9".
     */
    private void handleDeliveredSignAction(TransportDetail res, View v) {
        if (res.mySignerVO == null) {
            ViewUtils.showConfirmDialog(this, "该单据尚未发起电子单据签署，请确认是否继续操作？",
                    view -> ignoreDeliveredSignCancel(view),
                    view -> updateStatusTo9(res, view));
        } else if ("2".equals(res.mySignerVO.signStatus)) { //签署完成
            OrderIdBody body = new OrderIdBody();
            body.orderId = res.orderId;
            body.orderStatus = "9";
            updateOrderStatus(body);
        } else { //去签署
            SignUrlBody body = new SignUrlBody();
            body.signFlowId = res.mySignerVO.flowId;
            body.appScheme = AppConstants.APP_SCHEME + "2";
            requestSignUrl(body);
        }
    }

    /**
     * The cancel action of the delivered no-signing dialog; it does nothing.
     */
    private static void ignoreDeliveredSignCancel(View view) {

    }

    /**
     * Shared by the transport and delivered sign dialogs.
     */
    private void updateStatusTo9(TransportDetail res, View v) {
        OrderIdBody body = new OrderIdBody();
        body.orderId = res.orderId;
        body.orderStatus = "9";
        updateOrderStatus(body);
    }

    private void updateLoadingStatusTo3(TransportDetail res, View v) {
        OrderIdBody body = new OrderIdBody();
        body.orderId = res.orderId;
        body.orderStatus = "3";
        updateOrderStatus(body);
    }

    private void openLoadingPoundInfo(TransportDetail res, View v) {
        Bundle bundle = new Bundle();
        bundle.putString("truckNo", res.carNo);
        bundle.putString("transDate", res.transDate);
        ActivityUtils.startActivity(this, PoundInfoActivity.class, bundle);
    }

    /**
     * Materials are checked first, then the empty weight, then the full weight. The second
     * materials check can't fail after the first has passed, so missing materials always give the
     * outer toast.
     */
    private boolean onDeliveredConfirmMenuItem(TransportDetail results, MenuItem item) {
        if (item.getItemId() == R.id.menu_confirm) {
            if (materialItems != null && materialItems.size() > 0) {
                if (TextUtils.isEmpty(binding.etWeightEmptyLease.getText().toString())) {
                    ToastManager.getInstance().show(this, "请输入空车磅重");
                } else if (TextUtils.isEmpty(binding.etWeightLeaseFull.getText().toString())) {
                    ToastManager.getInstance().show(this, "请输入整车磅重");
                } else if (materialItems != null && materialItems.size() > 0) {
                    ViewUtils.showConfirmDialog(this, "物资规格、数量是否正确无误", v -> {
                    }, v -> submitDeliveredConfirmOrder(results, v));

                } else
                    ToastManager.getInstance().show(this, "请编辑物资规格、数量");
            } else
                ToastManager.getInstance().show(this, "请编辑物资规格、数量");
            return true;
        }
        return false;
    }

    private void submitDeliveredConfirmOrder(TransportDetail res, View v) {
        ConfirmOrderBody body = new ConfirmOrderBody();
        body.orderId = res.orderId;
        body.ton = res.ton;
        body.materialItems = materialItems;
        body.rentEmptyPound = binding.etWeightEmptyLease.getText().toString();
        body.rentGrossPound = binding.etWeightLeaseFull.getText().toString();
        if (!TextUtils.isEmpty(scaleId))
            body.scaleId = scaleId;
        List<BarcodeInfoResults> barcode = getBarcodeList();
        if (barcode != null && barcode.size() > 0) {
            String code = "";
            for (BarcodeInfoResults d : barcode)
                code += (d.barCode + ",");
            body.barCodes = code.substring(0, code.length() - 1);

        }
        confirmOrder(body);
    }

    /**
     * For receiveSendType other than 1 with expressType 3. It applies the read-only reset and
     * weight rules of bindReturnState. The status buttons send "2", "6" and "7".
     */
    public void bindDeliveredState(TransportDetail res) {
        setBottomMargin(0);
        ViewUtils.setVisible(binding.editGone, true);
        ViewUtils.setVisible(binding.button, false);
        ViewUtils.setVisible(binding.llEdit, false);
        ViewUtils.setVisible(binding.llPound, false);
        ViewUtils.setText(binding.tvDriver, "司机名称：" + res.driverName);
        ViewUtils.setText(binding.tvLicense, "车\t牌\t号：" + res.carNo);
        ViewUtils.setText(binding.tvPhone, "联系方式：" + res.driverMobile);
        ViewUtils.setText(binding.tvProjectName, SpanBuilder.of("状\t\t\t\t态：" + res.describe)
                .setText(res.describe)
                .setColor(Color.parseColor(ColorUtils.getColor(res.describe)))
                .build());
        ViewUtils.setText(binding.tvStaff, "更新时间：" + res.gmtModified);

        ViewUtils.setVisible(binding.tvFullLoad, res.status > 6);
        ViewUtils.setText(binding.etWeightLeaseFull, TextUtils.isEmpty(res.rentGrossPound) ? "" : res.rentGrossPound);
        ViewUtils.setVisible(binding.tvWeightEmptyMy, res.status > 6);
        ViewUtils.setText(binding.etWeightEmptyLease, TextUtils.isEmpty(res.rentEmptyPound) ? "" : res.rentEmptyPound);
        ViewUtils.setVisible(binding.leaseFullCar, res.status > 3);
        ViewUtils.setVisible(binding.myEmptyCar, res.status > 3);

        ViewUtils.setText(binding.tvFullLoad, TextUtils.isEmpty(res.grossPound) ? "" : res.grossPound);
        ViewUtils.setText(binding.tvWeightEmptyMy, TextUtils.isEmpty(res.emptyPound) ? "" : res.emptyPound);
        binding.etWeightLeaseFull.setCursorVisible(false);
        binding.etWeightEmptyLease.setCursorVisible(false);
        binding.etWeightLeaseFull.setInputType(InputType.TYPE_NULL);
        binding.etWeightEmptyLease.setInputType(InputType.TYPE_NULL);
        switch (res.describe) {
            case "待司机前往项目方":
                ViewUtils.setVisible(binding.button, true);
                ViewUtils.setText(binding.button, "司机已出发");
                setBottomMargin(55);
                ViewUtils.setOnClick(binding.button, v -> updateDeliveredStatusTo2(res, v));
                break;
            case "运输中":
                ViewUtils.setVisible(binding.button, true);
                ViewUtils.setText(binding.button, "司机已到达");
                setBottomMargin(55);
                ViewUtils.setOnClick(binding.button, v -> updateDeliveredStatusTo6(res, v));

                break;
            case "待卸车":
                ViewUtils.setVisible(binding.button, true);
                ViewUtils.setText(binding.button, "开始卸车");
                setBottomMargin(55);
                ViewUtils.setOnClick(binding.button, v -> updateDeliveredStatusTo7(res, v));
                break;
            case "卸车中":
                setBottomMargin(0);
                ViewUtils.setBackground(binding.tvProjectName, DrawableUtils.getDefaultBackground());
                ViewUtils.setVisible(binding.llEdit, true);
                ViewUtils.setVisible(binding.llPound, true);
                ViewUtils.setText(binding.tvProjectName, "项目名称：" + res.projectName);
                ViewUtils.setText(binding.tvStaff, "出\t库\t员：：" + res.operatorUserName);
                binding.etWeightLeaseFull.setCursorVisible(true);
                binding.etWeightEmptyLease.setCursorVisible(true);
                binding.etWeightLeaseFull.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                binding.etWeightEmptyLease.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                ViewUtils.setOnClick(binding.btnPound, v -> openPoundInfo(res, v));
                setToolBarMenu(R.menu.menu_confirm, item -> onDeliveredConfirmMenuItem(res, item));
                break;
            case "单据确认中":
                ViewUtils.setVisible(binding.button, true);
                ViewUtils.setText(binding.button, "单据确认完毕");
                setBottomMargin(55);
                ViewUtils.setOnClick(binding.button, v -> handleDeliveredSignAction(res, v));

                break;
        }
    }

    private void updateDeliveredStatusTo7(TransportDetail res, View v) {
        OrderIdBody body = new OrderIdBody();
        body.orderId = res.orderId;
        body.orderStatus = "7";
        updateOrderStatus(body);
    }

    private void updateDeliveredStatusTo6(TransportDetail res, View v) {
        OrderIdBody body = new OrderIdBody();
        body.orderId = res.orderId;
        body.orderStatus = "6";
        updateOrderStatus(body);
    }

    /**
     * BaseActivity inflates this layout; onCreate casts its bound view to WeighingDetailBinding.
     */
    @Override
    public int getContentLayout() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers before the first request so that events posted by the callbacks reach this
        // activity.
        BusManager.getInstance().register(this);
        setToolBarTitle("订单详情");
        binding = (WeighingDetailBinding) getBindView();
        // The map view needs the lifecycle calls forwarded here and in the overrides below, or it
        // won't draw or release its resources.
        binding.mapView.onCreate(savedInstanceState);
        binding.mapView.getMap().animateCamera(CameraUpdateFactory.zoomTo(14));
        binding.mapView.getMap().getUiSettings().setZoomControlsEnabled(false);
        // The totals adapter is set up once here because onTransportDetail only hands it new data.
        totalAdapter = new TotalAdapter(this);
        binding.totalRecycle.setLayoutManager(new LinearLayoutManager(this));
        binding.totalRecycle.addDivider(DrawableUtils.getDivider(), 1);
        binding.totalRecycle.setNestedScrollingEnabled(false);
        binding.totalRecycle.setFocusable(false);
        binding.totalRecycle.setAdapter(totalAdapter);
        if (getIntent() != null) {
            // Reads both ids from the intent extras; allotId is sent only when non-empty.
            orderId = getIntent().getExtras().getString("orderId");
            allotId = getIntent().getExtras().getString("allotId");
        }
        orderIdBody.orderId = orderId;
        if (!TextUtils.isEmpty(allotId))
            orderIdBody.allotId = allotId;
        // The first detail request; every later refresh goes through OrderEvent.
        requestOrderUpdate(orderIdBody);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so that events posted after the activity is gone are not delivered to it.
        BusManager.getInstance().unregister(this);
        binding.mapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.mapView.onSaveInstanceState(outState);
    }

    /**
     * Centred, non-cancelable dialog at 85% of the screen width; for example, a 1080-pixel screen
     * gives 918. Since it can't be cancelled, only its two buttons close it.
     */
    private void showObjectionDialog(TransportDetail res, View v) {
        DialogConfig config = new DialogConfig();
        config.gravity = Gravity.CENTER;
        config.width = (int) (DisplayUtils.getScreenWidth() * 0.85);
        config.layout = R.layout.dialog_objection;
        config.cancelable = false;
        BasicDialog dialog = BasicDialog.newInstance(config);
        dialog.setOnInitViewListener((d, view) -> bindObjectionDialog(res, d, view));
        dialog.showAllowingStateLoss(getFragmentManager(), "");
    }

    private void bindObjectionDialog(TransportDetail res, BasicDialog dialog, View view) {
        // This local binding belongs to the dialog's layout and hides the activity's binding field
        // inside this method.
        ObjectionDialogBinding binding = DataBindingUtil.bind(view);
        ViewUtils.setOnClick(binding.btnCancel, v -> dismissDialog(dialog, v));
        ViewUtils.setOnClick(binding.btnSubmit, v -> submitObjection(binding, res, dialog, v));
    }

    /**
     * An empty text shows a toast and keeps the dialog open. Otherwise it sends the text as the
     * centre's evaluation, with the allotId from the result rather than from the intent, and
     * closes the dialog without waiting for the reply; onEvaluated then refreshes the screen.
     */
    private void submitObjection(ObjectionDialogBinding binding, TransportDetail res, BasicDialog dialog, View v) {
        if (!ViewUtils.isEmpty(binding.etContent)) {
            EvaluateBody body = new EvaluateBody();
            body.centerContent = binding.etContent.getText().toString();
            body.allotId = res.allotId;
            submitEvaluate(body);
            dialog.dismiss();
        } else {
            ToastManager.getInstance().show(this, "请填写评价内容");
        }
    }

    /**
     * The cancel button only closes the dialog; nothing is sent.
     */
    private static void dismissDialog(BasicDialog dialog, View v) {
        dialog.dismiss();
    }


}
