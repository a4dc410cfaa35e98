/*
 * Runs one order's material-tidying screen as a series of steps chosen by the order's status text.
 * onCreate reads orderId and allotId from the intent, then requests the order detail and an upload
 * token. showDetail hides every section and fills the fixed fields; updateStatusView then maps the
 * status to a step, and showStep shows that step's views and wires its buttons and toolbar menu to
 * request builders. Picked or captured photos are uploaded with the cached token, and their URLs
 * in photoEntities become the comma-joined tidyImg of tidy submissions. Bus events bring in pound
 * weights, edited materials and refresh requests; a confirmed order or an onFailure call posts an
 * OrderRefreshEvent, which this activity receives itself and answers by reloading the detail.
 */
package com.melvetix.xingmanage.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.squareup.otto.Subscribe;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UploadOptions;
import com.belvalin.android.library.basic.common.device.DeviceInfo;
import com.belvalin.android.library.basic.core.manager.BusManager;
import com.belvalin.android.library.basic.component.BasicDialog;
import com.belvalin.android.library.basic.utils.ActivityUtils;
import com.belvalin.android.library.basic.utils.ColorUtils;
import com.belvalin.android.library.basic.utils.DisplayUtils;
import com.belvalin.android.library.basic.utils.PermissionUtils;
import com.belvalin.android.library.basic.utils.ResourceUtils;
import com.belvalin.android.library.basic.utils.CacheUtils;
import com.belvalin.android.library.basic.utils.ViewUtils;
import com.melvetix.common.BaseActivity;
import com.melvetix.common.upload.UploadHelper;
import com.melvetix.common.callback.DataCallback;
import com.melvetix.common.callback.DataHelper;
import com.melvetix.common.repository.CommonRepository;
import com.melvetix.common.repository.OrderRepository;
import com.melvetix.common.entity.body.AllotTidyTypeBody;
import com.melvetix.common.entity.body.ConfirmOrderBody;
import com.melvetix.common.entity.body.OrderIdBody;
import com.melvetix.common.entity.original.BarcodeInfoResults;
import com.melvetix.common.entity.original.ConfirmOrderResults;
import com.melvetix.common.entity.original.MaterialInfo;
import com.melvetix.common.entity.original.PhotoEntity;
import com.melvetix.common.entity.original.QiNiuKeyEntity;
import com.melvetix.common.entity.original.TransportDetail;
import com.melvetix.xingmanage.R;
import com.melvetix.xingmanage.databinding.HeaderImageGridBinding;
import com.melvetix.xingmanage.databinding.ActivityOrderArrangeBinding;
import com.melvetix.xingmanage.bus.event.OrderRefreshEvent;
import com.melvetix.xingmanage.entity.event.PoundEvent;
import com.melvetix.xingmanage.entity.event.MaterialsChangedEvent;
import com.melvetix.xingmanage.ui.edit.EditIssueActivity;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import photopicker.utils.ImageCaptureManager;

public class OrderArrangeActivity extends BaseActivity implements DataCallback.DataCallbackListener,
        DataHelper.Callback, DataHelper.Listener, DataHelper.Done {

    /**
     * Set in onCreate from getBindView; every view access in this class goes through it.
     */
    ActivityOrderArrangeBinding binding;
    /**
     * totalAdapter lists detailItemTotalVOS. materialInfoAdapter lists materialTypeVOS until
     * showEditMaterials puts an EditMaterialInfoAdapter on rvMaterials in its place.
     */
    TotalAdapter totalAdapter;
    MaterialInfoAdapter materialInfoAdapter;
    /**
     * Header row of rvImages holding the add-image button; step 3 removes it so no more photos can
     * be added.
     */
    private HeaderImageGridBinding headerBinding;

    /**
     * captureManager holds the path of the photo being taken, and
     * onSaveInstanceState/onRestoreInstanceState carry that path across recreation.
     */
    private SeleteImageAdapter imageAdapter;
    private ImageCaptureManager captureManager;
    private String orderId;
    private String allotId;
    /**
     * scaleId comes only from a PoundEvent and is sent with the confirm body only when non-empty.
     * receiveSendType is copied from the detail and passed on to EditIssueActivity.
     */
    private String scaleId;
    private int receiveSendType;

    /**
     * Reused by every detail request. onConfirmOrderSuccess replaces its orderId, so later
     * refreshes load the order the server returned.
     */
    private OrderIdBody orderIdBody = new OrderIdBody();
    /**
     * URLs of the uploaded photos, in display order. Every tidy submission that needs images joins
     * these URLs, and removePhoto relies on this list's positions matching the adapter's.
     */
    List<PhotoEntity> photoEntities = new ArrayList<>();
    /**
     * Local paths of the latest pick or capture. They are handed to the picker as the current
     * selection and uploaded after each result.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();

    /**
     * materialList is the last tree received from MaterialsChangedEvent. materialItems is its
     * flattened request form for the confirm body. filteredMaterials is the grouped view shown in
     * rvMaterials.
     */
    public List<MaterialInfo> materialList = new ArrayList<>();
    public List<ConfirmOrderBody.MaterialItemsBean> materialItems = new ArrayList<>();
    public List<MaterialInfo> filteredMaterials = new ArrayList<>();

    /**
     * Callback passed to PermissionUtils from onRequestPermissionsResult. Request code 1 is the one
     * onActivityResult handles as a camera result. On an IOException no camera opens and the
     * user is told.
     */
    private void openCamera(Activity activity, @NonNull String[] grantedPermissions) {
        try {
            startActivityForResult(captureManager.dispatchTakePictureIntent(), 1);
        } catch (IOException e) {
            e.printStackTrace();
            DeviceInfo.getInstance().showToast(this, "无法创建照片文件");
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_order_arrange;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are used; a cancelled pick or capture leaves the photos as they
        // were.
        if (resultCode == RESULT_OK) {
            // A non-empty path list means a previous result was uploaded, so both it and its
            // uploaded photos are dropped and replaced. After removePhoto the list is empty, so a
            // new result is added to the remaining photos instead.
            if (selectedPaths.size() > 0) {
                selectedPaths.clear();
                photoEntities.clear();
            }
            // Code 1 is the camera request started in openCamera; code 233 carries the picker's
            // list under "SELECTED_PHOTOS".
            switch (requestCode) {
                case 1:
                    if (captureManager == null) {
                        captureManager = new ImageCaptureManager(getActivity());
                    }
                    // Adds the new picture to the gallery, then queues its path for upload.
                    captureManager.galleryAddPic();
                    selectedPaths.add(captureManager.getCurrentPhotoPath());
                    break;
                case 233:
                    if (data != null) {
                        selectedPaths.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
                    }
                    break;
            }
            // Uploads every queued path. For any other request code the list was just cleared, so
            // nothing is sent.
            uploadPhotos(selectedPaths);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusManager.getInstance().register(this);
        setToolBarTitle("物资整理");
        binding = (ActivityOrderArrangeBinding) getBindView();
        materialInfoAdapter = new MaterialInfoAdapter(this);
        binding.rvMaterials.setLayoutManager(new LinearLayoutManager(this));
        // Both material lists sit inside the page's own scroll, so their nested scrolling and
        // focus are turned off.
        binding.rvMaterials.addDivider(ResourceUtils.getDividerColor(), 1);
        binding.rvMaterials.addDivider(ResourceUtils.getDividerColor(), 1);
        binding.rvMaterials.setNestedScrollingEnabled(false);
        binding.rvMaterials.setFocusable(false);
        binding.rvMaterials.setAdapter(materialInfoAdapter);

        totalAdapter = new TotalAdapter(this);
        binding.rvTotal.setLayoutManager(new LinearLayoutManager(this));
        binding.rvTotal.addDivider(ResourceUtils.getDividerColor(), 1);
        binding.rvTotal.setNestedScrollingEnabled(false);
        binding.rvTotal.setFocusable(false);
        binding.rvTotal.setAdapter(totalAdapter);

        // Created here so onRestoreInstanceState, which runs after onCreate, has a manager to
        // restore into.
        captureManager = new ImageCaptureManager(this);
        // The header is inflated with rvImages as its parent, bound, and added as the header of
        // the horizontal image strip.
        headerBinding = DataBindingUtil.bind(
                ViewUtils.inflate(this, R.layout.header_image_grid, binding.rvImages));
        binding.rvImages.addHeaderView(headerBinding.getRoot());
        imageAdapter = new SeleteImageAdapter(this);
        binding.rvImages.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Gaps of 10dp in the white text colour separate the thumbnails.
        binding.rvImages.addDivider(ResourceUtils.getColor(R.color.app_white_primary_text), DisplayUtils.dp2px(10.0F));
        binding.rvImages.setAdapter(imageAdapter);

        headerBinding.addImage.setOnClickListener(this::onAddPhotoClick);
        // Removing a thumbnail calls removePhoto with its adapter position.
        imageAdapter.setOnRemoveListener(this::removePhoto);

        if (getIntent() != null) {
            orderId = getIntent().getExtras().getString("orderId");
            allotId = getIntent().getExtras().getString("allotId");
        }
        orderIdBody.orderId = orderId;
        // allotId goes into the body only when present; otherwise the request carries orderId
        // alone.
        if (!TextUtils.isEmpty(allotId)) {
            orderIdBody.allotId = allotId;
        }
        // The detail request and the upload token request run independently. Photo uploads read
        // the token from CacheUtils, so they need onUploadToken to have run first.
        requestDetail(orderIdBody);
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so bus events stop once the screen is destroyed.
        BusManager.getInstance().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionUtils receives every permission result, including code 234 from pickImages,
        // and may call openCamera as its callback.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults, this::openCamera);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The capture path saved below, so a photo taken while the screen was recreated is kept.
        captureManager.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        captureManager.onSaveInstanceState(outState);
    }

    @Subscribe
    public void OrderEvent(OrderRefreshEvent orderRefreshEvent) {
        // Any OrderRefreshEvent, including the ones this activity posts, reloads the detail for
        // the current orderIdBody.
        requestDetail(orderIdBody);
    }

    @Subscribe
    public void PoundEvent(PoundEvent poundWeightEvent) {
        // weights arrive in kilograms and are shown in tons
        ViewUtils.setText(binding.etRentEmptyPound, "" + Double.parseDouble(poundWeightEvent.emptyWeight) / 1000.0);
        ViewUtils.setText(binding.etRentGrossPound, "" + Double.parseDouble(poundWeightEvent.grossWeight) / 1000.0);
        // Kept so submitConfirm can send it with the pound weights.
        scaleId = poundWeightEvent.scaleId;
    }

    @Subscribe
    public void SaveEditEvent(MaterialsChangedEvent materialEditEvent) {
        // The edit hint is hidden because an edited list now exists.
        materialList = materialEditEvent.materials;
        ViewUtils.setVisible(binding.layoutEditHint, false);
        //保存下来需要修改的物资
        for (MaterialInfo material : materialList) {
            // The tree has up to three levels. Only leaves (nodes without children) that have an
            // amount are marked isEdit; parents are never marked.
            if (material.childList.size() > 0) {
                for (MaterialInfo child : material.childList) {
                    if (child.childList.size() > 0) {
                        for (MaterialInfo grandchild : child.childList) {
                            if (!TextUtils.isEmpty(grandchild.totalAmt)) {
                                grandchild.isEdit = true;
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(child.totalAmt)) {
                            child.isEdit = true;
                        }
                    }
                }
            } else {
                if (!TextUtils.isEmpty(material.totalAmt)) {
                    material.isEdit = true;
                }
            }
        }
        // Both the display and the request items are rebuilt from the same edited tree.
        showEditMaterials(materialList);
        buildMaterialItems(materialList);
    }

    public void loadData() {
        // The token arrives in onUploadToken and is cached there for uploadFiles.
        CommonRepository.getInstance().getUploadToken(this);
    }

    public void submitAllotTidy(AllotTidyTypeBody allotTidyTypeBody) {
        // Each repository call is given this activity as its callback, so results come back
        // through the interfaces it implements, such as showDetail.
        OrderRepository.getInstance().allotTidyType(this, allotTidyTypeBody);
    }

    public void submitConfirmOrder(ConfirmOrderBody confirmOrderBody) {
        OrderRepository.getInstance().confirmOrder(this, confirmOrderBody);
    }

    public void requestDetail(OrderIdBody orderIdBody) {
        OrderRepository.getInstance().getOrderDetail(this, orderIdBody);
    }

    @Override
    public void onConfirmOrderSuccess(ConfirmOrderResults results) {
        // Removes the cached entries for the old orderId, including the "barcode" entry that
        // loadBarcodes reads.
        CacheUtils.removeCache(this, orderId);
        CacheUtils.removeCache(this, "barcode" + orderId);
        orderIdBody.orderId = results.orderId;
        // Reloads the detail through OrderEvent, now using the returned orderId.
        BusManager.getInstance().post(new OrderRefreshEvent());
    }

    @Override
    public void showDetail(TransportDetail transportDetail) {
        // Clears the previous step's toolbar menu, so only the menu set by showStep is shown.
        removeAllMenu();
        receiveSendType = transportDetail.receiveSendType;
        // Every optional section starts hidden; showStep shows only the ones its step needs.
        ViewUtils.setVisible(binding.layoutMaterial, false);
        ViewUtils.setVisible(binding.layoutImages, false);
        ViewUtils.setVisible(binding.layoutRemark, false);
        ViewUtils.setVisible(binding.layoutWeight, false);
        ViewUtils.setVisible(binding.layoutPoundInfo, false);
        ViewUtils.setVisible(binding.layoutEditIssue, false);
        ViewUtils.setVisible(binding.layoutEditHint, false);
        ViewUtils.setVisible(binding.btnSubmit, false);
        ViewUtils.setVisible(binding.layoutConfirm, false);

        ViewUtils.setText(binding.tvOrderId, transportDetail.orderId);
        ViewUtils.setText(binding.tvProjectName, transportDetail.projectName);
        ViewUtils.setText(binding.tvOperatorName, transportDetail.releaseAllotTidyVO.operatorName);
        ViewUtils.setText(binding.tvStatus, transportDetail.describe);
        // The status label's colour is looked up from the status text itself.
        ViewUtils.setTextColor(binding.tvStatus, Color.parseColor(ColorUtils.getColor(transportDetail.describe)));

        // Remark and pound fields start read-only. Step 2 makes the remark editable and step 4 the
        // two pound fields.
        binding.etRemark.setCursorVisible(false);
        binding.etRemark.setInputType(InputType.TYPE_NULL);

        binding.etRentGrossPound.setCursorVisible(false);
        ViewUtils.setText(binding.etRentGrossPound, TextUtils.isEmpty(transportDetail.rentGrossPound) ? "" : transportDetail.rentGrossPound);
        binding.etRentEmptyPound.setCursorVisible(false);
        ViewUtils.setText(binding.etRentEmptyPound, TextUtils.isEmpty(transportDetail.rentEmptyPound) ? "" : transportDetail.rentEmptyPound);

        binding.etRentGrossPound.setInputType(InputType.TYPE_NULL);
        binding.etRentEmptyPound.setInputType(InputType.TYPE_NULL);
        ViewUtils.setText(binding.tvGrossPound, TextUtils.isEmpty(transportDetail.grossPound) ? "" : transportDetail.grossPound);
        ViewUtils.setText(binding.tvEmptyPound, TextUtils.isEmpty(transportDetail.emptyPound) ? "" : transportDetail.emptyPound);

        // Resets rvMaterials' data to the server's material types; materialInfoAdapter stays
        // attached until an edit event replaces it.
        materialInfoAdapter.setData(transportDetail.materialTypeVOS);
        totalAdapter.setData(transportDetail.detailItemTotalVOS);

        updateStatusView(transportDetail);

        // The click handler captures this detail, so it is set again on every reload.
        ViewUtils.setOnClick(binding.btnAllotTidy, view -> openAllotTidy(transportDetail, view));
    }

    @Override
    public void onUploadToken(String token) {
        // uploadFiles reads this token from the cache for each file.
        CacheUtils.saveToken(this, token);
    }

    private void openAllotTidy(TransportDetail transportDetail, View view) {
        Bundle bundle = new Bundle();
        bundle.putString("allotId", transportDetail.allotId);
        ActivityUtils.startActivity(getActivity(), AllotTidyActivity.class, bundle);
    }

    private void removePhoto(View view, int position) {
        // The same position is removed from photoEntities and from the adapter so the two stay
        // aligned.
        this.photoEntities.remove(position);
        // Clearing the paths keeps the next activity result from discarding the photos that
        // remain.
        if (selectedPaths.size() > 0) {
            selectedPaths.clear();
        }
        imageAdapter.removeItem(position);
    }

    private void onAddPhotoClick(View view) {
        pickImages();
    }

    private void onStartTidyClick(TransportDetail transportDetail, View view) {
        // At least one photo is required. This also keeps the trailing-comma trim below from
        // running on an empty string.
        if (photoEntities.size() == 0) {
            DeviceInfo.getInstance().showToast(this, "请上传图片");
        } else {
            AllotTidyTypeBody body = new AllotTidyTypeBody();
            body.orderId = transportDetail.orderId;
            // Uses tidyType 20; onFinishTidyClick does the same with 30.
            body.tidyType = 20;
            body.tidyImg = "";
            // Two URLs "a" and "b" build "a,b,", and the substring drops the last comma to give
            // "a,b".
            for (PhotoEntity p : photoEntities) {
                body.tidyImg += p.url + ",";
            }
            body.tidyImg = body.tidyImg.substring(0, body.tidyImg.length() - 1);
            submitAllotTidy(body);
        }
    }

    private void onFinishTidyClick(TransportDetail transportDetail, View view) {
        if (photoEntities.size() == 0) {
            DeviceInfo.getInstance().showToast(this, "请上传图片");
        } else {
            AllotTidyTypeBody body = new AllotTidyTypeBody();
            body.orderId = transportDetail.orderId;
            body.tidyType = 30;
            body.tidyImg = "";
            for (PhotoEntity p : photoEntities) {
                body.tidyImg += p.url + ",";
            }
            body.tidyImg = body.tidyImg.substring(0, body.tidyImg.length() - 1);
            submitAllotTidy(body);
        }
    }

    private void onAllotConfirm(TransportDetail transportDetail, View view) {
        // Both confirm buttons call submitConfirmType and differ only in confirmType, 1 or 2.
        submitConfirmType(transportDetail.orderId, 1);
    }

    private void onDamageConfirm(TransportDetail transportDetail, View view) {
        submitConfirmType(transportDetail.orderId, 2);
    }

    public void submitConfirmType(String orderId, int type) {
        if (photoEntities.size() == 0) {
            DeviceInfo.getInstance().showToast(this, "请上传图片");
        } else {
            // The remark must be non-empty as well. It goes out with tidyType 40 and the joined
            // photo URLs.
            if (!ViewUtils.isEmpty(binding.etRemark)) {
                AllotTidyTypeBody body = new AllotTidyTypeBody();
                body.orderId = orderId;
                body.confirmType = type;
                body.tidyType = 40;
                body.tidyImg = "";
                body.remark = binding.etRemark.getText().toString();
                for (PhotoEntity p : photoEntities) {
                    body.tidyImg += p.url + ",";
                }
                body.tidyImg = body.tidyImg.substring(0, body.tidyImg.length() - 1);
                submitAllotTidy(body);
            } else {
                DeviceInfo.getInstance().showToast(this, "请输入描述信息");
            }
        }
    }

    private void openEditIssue(TransportDetail transportDetail, View view) {
        Bundle bundle = new Bundle();
        // Casts the detail's material list to ArrayList to put it in the bundle; the list must
        // actually be an ArrayList or the cast throws ClassCastException.
        bundle.putParcelableArrayList("TransportDetail", (ArrayList<? extends Parcelable>) transportDetail.materialTypeVOS);
        bundle.putString("orderId", orderId);
        bundle.putInt("receiveSendType", receiveSendType);
        bundle.putString("markType",transportDetail.markType);
        ActivityUtils.startActivity(this, EditIssueActivity.class, bundle);
    }

    private void openPoundInfo(TransportDetail transportDetail, View view) {
        Bundle bundle = new Bundle();
        bundle.putString("truckNo", transportDetail.carNo);
        bundle.putString("transDate", transportDetail.transDate);
        ActivityUtils.startActivity(this, PoundInfoActivity.class, bundle);
    }

    private boolean onDamageInfoMenu(TransportDetail transportDetail, MenuItem item) {
        // Returns true only for its own menu item, so other items are left to other handlers.
        if (item.getItemId() == R.id.damage_info) {
            AllotTidyTypeBody body = new AllotTidyTypeBody();
            body.orderId = transportDetail.orderId;
            // Sends tidyType 50 with an empty image list and needs no photos.
            body.tidyType = 50;
            body.tidyImg = "";
            submitAllotTidy(body);
            return true;
        }
        return false;
    }

    private boolean onInputMaterialsMenu(TransportDetail transportDetail, MenuItem item) {
        if (item.getItemId() == R.id.input_materials) {
            // Checks run in order: edited materials exist, then the gross pound is filled, then
            // the empty pound. Only after all three does a confirmation dialog appear, and its OK
            // button calls submitConfirm.
            if (materialItems != null && materialItems.size() > 0) {
                if (ViewUtils.isEmpty(binding.etRentGrossPound)) {
                    DeviceInfo.getInstance().showToast(this, "请输入整车磅重");
                } else if (ViewUtils.isEmpty(binding.etRentEmptyPound)) {
                    DeviceInfo.getInstance().showToast(this, "请输入空车磅重");
                } else if (materialItems != null && materialItems.size() > 0) {
                    ViewUtils.showConfirmDialog(this, "物资规格、数量是否正确无误", view -> {
                        //Cancel
                    }, view -> {
                                //OK
                                submitConfirm(transportDetail, view);
                            }
                    );
                } else {
                    DeviceInfo.getInstance().showToast(this, "请编辑物资规格、数量");
                }
            } else {
                DeviceInfo.getInstance().showToast(this, "请编辑物资规格、数量");
            }
            return true;
        }
        return false;
    }

    private void submitConfirm(TransportDetail transportDetail, View view) {
        ConfirmOrderBody orderBody = new ConfirmOrderBody();
        orderBody.orderId = transportDetail.orderId;
        // Pound weights are sent as the raw field text, either typed in or filled from a
        // PoundEvent.
        orderBody.ton = transportDetail.ton;
        orderBody.materialItems = materialItems;
        orderBody.rentEmptyPound = binding.etRentEmptyPound.getText().toString();
        orderBody.rentGrossPound = binding.etRentGrossPound.getText().toString();
        if (!TextUtils.isEmpty(scaleId)) {
            orderBody.scaleId = scaleId;
        }
        // Cached barcodes for this order are joined with commas, for example "B1" and "B2" give
        // "B1,B2". barCodes is left unset when none are cached.
        List<BarcodeInfoResults> list = loadBarcodes();
        if (list != null && list.size() > 0) {
            String barcode = "";
            for (BarcodeInfoResults results : list) {
                barcode += results.barCode + ",";
            }
            barcode = barcode.substring(0, barcode.length() - 1);
            orderBody.barCodes = barcode;
        }
        submitConfirmOrder(orderBody);
    }

    @Override
    public void onFailure(String error) {
        // Any failed request also reloads the detail, so the screen shows the server's current
        // state.
        BusManager.getInstance().post(new OrderRefreshEvent());
    }

    public void showEditMaterials(List<MaterialInfo> list) {
        // Rebuilds the display groups. Each top-level material with at least one filled entry
        // becomes a new MaterialInfo with the same name, listing only its filled entries.
        filteredMaterials.clear();
        for (MaterialInfo material : list) {
            List<MaterialInfo> filterList = new ArrayList<>();
            // A material without children is listed if its own amount is filled. Otherwise the
            // search flag sets the depth: false takes its direct children, true takes the children
            // of its children.
            if (material.childList.size() == 0 && !TextUtils.isEmpty(material.totalAmt)) {
                filterList.add(material);
            } else if (!material.search && material.childList.size() > 0) {
                for (MaterialInfo childMaterial : material.childList) {
                    if (!TextUtils.isEmpty(childMaterial.totalAmt)) {
                        filterList.add(childMaterial);
                    }
                }
            } else if (material.search && material.childList.size() > 0) {
                for (MaterialInfo child : material.childList) {
                    for (MaterialInfo childMaterial : child.childList) {
                        if (!TextUtils.isEmpty(childMaterial.totalAmt)) {
                            filterList.add(childMaterial);
                        }
                    }
                }
            }
            // Materials with no filled entries are left out instead of showing as empty groups.
            if (filterList.size() > 0) {
                MaterialInfo materialInfo = new MaterialInfo();
                materialInfo.name = material.name;
                materialInfo.childList = filterList;
                filteredMaterials.add(materialInfo);
            }
        }
        // A new adapter replaces the current one on rvMaterials, so the server list is no longer
        // shown.
        EditMaterialInfoAdapter adapter = new EditMaterialInfoAdapter(this);
        binding.rvMaterials.setAdapter(adapter);
        adapter.setData(filteredMaterials);
    }

    public void buildMaterialItems(List<MaterialInfo> list) {
        // Collects leaves by the same rule as SaveEditEvent, checking each child's own children
        // rather than the search flag.
        List<MaterialInfo> underMaterials = new ArrayList<>();
        for (MaterialInfo material : list) {
            if (material.childList.size() > 0) {
                for (MaterialInfo child : material.childList) {
                    if (child.childList.size() > 0) {
                        for (MaterialInfo grandchild : child.childList) {
                            underMaterials.add(grandchild);
                        }
                    } else {
                        underMaterials.add(child);
                    }
                }
            } else {
                underMaterials.add(material);
            }
        }
        List<MaterialInfo> filterMaterials = new ArrayList<>();
        for (MaterialInfo filter : underMaterials) {
            if (!TextUtils.isEmpty(filter.totalAmt)) {
                filterMaterials.add(filter);
            }
        }
        // Cleared first so the items reflect only the latest edit.
        materialItems.clear();
        for (MaterialInfo materialInfo : filterMaterials) {
            ConfirmOrderBody.MaterialItemsBean itemsBean = new ConfirmOrderBody.MaterialItemsBean();
            itemsBean.totalAmt = materialInfo.totalAmt;
            itemsBean.unit = materialInfo.accountFlag;
            itemsBean.materialName = materialInfo.name;
            itemsBean.materialCode = materialInfo.code;
            // converAmt is covertRatio times the amount parsed as an int. For example, a ratio of
            // 2 and totalAmt "4" give 8. An amount that is not a whole number, such as "4.5",
            // makes Integer.parseInt throw NumberFormatException.
            itemsBean.converAmt = String.valueOf(materialInfo.covertRatio * Integer.parseInt(materialInfo.totalAmt));
            materialItems.add(itemsBean);
        }
    }

    public void pickImages() {
        // The permission result is handled in onRequestPermissionsResult through PermissionUtils,
        // with openCamera as its callback.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Without storage permission the picker is not opened. The request uses code 234, and
            // its answer reaches onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 234);
        } else {
            // Opens the picker for up to 9 photos, starting from the current selectedPaths.
            ActivityUtils.pickPhotos(this, 9, selectedPaths);
        }
    }

    public void uploadPhotos(List<String> photos) {
        List<File> files = new ArrayList<>();
        for (String filePath : photos) {
            // Each path is resolved to a File through DeviceInfo before upload.
            files.add(DeviceInfo.getInstance().getFile(this, filePath));
        }
        uploadFiles(files);
    }

    public void uploadFiles(List<File> files) {
        // A null or empty list does nothing and shows no loading dialog.
        if (files != null && files.size() > 0) {
            BasicDialog dialog = ViewUtils.showLoading(this);
            for (int i = 0; i < files.size(); i++) {
                // Each file is uploaded on its own, but all of them share one loading dialog. That
                // dialog closes the first time any file reports progress 1, or with the first
                // answer, since a failed upload never reaches full progress.
                UploadHelper.upload(files.get(i), null, CacheUtils.getToken(this), (key, info, obj) -> {
                    onUploadResult(key, info, obj);
                    dialog.dismissAllowingStateLoss();
                }, new UploadOptions(null, null, false, (key, percent) -> {
                    if (percent == 1) {
                        dialog.dismissAllowingStateLoss();
                    }
                }, null));
            }
        }
    }

    private void onUploadResult(String key, ResponseInfo response, JSONObject obj) {
        // On success the response JSON is read as a QiNiuKeyEntity. The photo's URL is a fixed
        // host prefix plus that key.
        if (response.isOK()) {
            QiNiuKeyEntity keyEntity = new Gson().fromJson(String.valueOf(obj), QiNiuKeyEntity.class);
            PhotoEntity entity = new PhotoEntity();
            entity.url = "http://oms-file.example/" + keyEntity.key;
            photoEntities.add(entity);
            // The adapter gets the whole list each time, so photos appear in the order their
            // uploads finish.
            imageAdapter.setData(photoEntities);
        } else {
            DeviceInfo.getInstance().showToast(this, "图片上传失败,请重新上传");
        }
    }

    public void updateStatusView(TransportDetail transportDetail) {
        // Status text that matches no case runs no step, so all sections set up by showDetail stay
        // hidden.
        switch (transportDetail.describe) {
            case "整理中":
                showStep(1, transportDetail);
                break;
            case "完成":
                showStep(7, transportDetail);
                break;
            case "待开始整理":
                showStep(0, transportDetail);
                break;
            case "待录入单据":
                showStep(4, transportDetail);
                break;
            case "单据确认中":
                showStep(6, transportDetail);
                break;
            case "待刷漆":
                showStep(5, transportDetail);
                break;
            case "待录入损坏物资信息":
                showStep(2, transportDetail);
                break;
            case "损坏物资确认中":
                showStep(3, transportDetail);
                break;
        }
    }

    public List<BarcodeInfoResults> loadBarcodes() {
        Gson gson = new Gson();
        // The TypeToken keeps the element type, so Gson builds BarcodeInfoResults objects instead
        // of maps.
        Type type = new TypeToken<List<BarcodeInfoResults>>() {
        }.getType();
        // When nothing is cached for the order this gives null, which submitConfirm checks for.
        return gson.fromJson(CacheUtils.getString(this, "barcode" + orderId), type);
    }

    private void onFinishPaintClick(TransportDetail transportDetail, View view) {
        AllotTidyTypeBody body = new AllotTidyTypeBody();
        body.orderId = transportDetail.orderId;
        // Uses tidyType 99 and sends no photos or remark.
        body.tidyType = 99;
        submitAllotTidy(body);
    }

    private void showStep(int step, TransportDetail transportDetail) {
        // Step numbers come from updateStatusView's mapping: 0 waiting to start, 1 tidying, 2
        // damage entry, 3 damage confirming, 4 document entry, 5 painting, 6 document confirming,
        // 7 done.
        switch (step) {
            case 0:
                ViewUtils.setVisible(binding.layoutImages, true);
                ViewUtils.setVisible(binding.btnSubmit, true);
                ViewUtils.setText(binding.btnSubmit, "开始整理");
                ViewUtils.setOnClick(binding.btnSubmit, view -> onStartTidyClick(transportDetail, view));
                break;
            case 1:
                // Photos from the start step are dropped, so finishing needs a new set.
                photoEntities.clear();
                selectedPaths.clear();
                imageAdapter.setData(photoEntities);
                ViewUtils.setVisible(binding.layoutImages, true);
                ViewUtils.setVisible(binding.btnSubmit, true);
                ViewUtils.setText(binding.btnSubmit, "确认整理完毕");
                ViewUtils.setOnClick(binding.btnSubmit, view -> onFinishTidyClick(transportDetail, view));
                break;
            case 2:
                photoEntities.clear();
                selectedPaths.clear();
                imageAdapter.setData(photoEntities);
                // Step 2 makes the remark editable and shows the two confirm buttons plus the
                // damage-info menu in place of the single submit button.
                binding.etRemark.setCursorVisible(true);
                binding.etRemark.setInputType(InputType.TYPE_CLASS_TEXT);
                ViewUtils.setVisible(binding.layoutImages, true);
                ViewUtils.setVisible(binding.layoutRemark, true);
                ViewUtils.setVisible(binding.btnSubmit, false);
                ViewUtils.setVisible(binding.layoutConfirm, true);
                ViewUtils.setOnClick(binding.btnAllotConfirm, view -> onAllotConfirm(transportDetail, view));
                ViewUtils.setOnClick(binding.btnDamageConfirm, view -> onDamageConfirm(transportDetail, view));
                setToolBarMenu(R.menu.menu_damage_info, item -> onDamageInfoMenu(transportDetail, item));
                break;
            case 3:
                // Step 3 is read-only and shows the images and remark already stored on the order.
                photoEntities.clear();
                selectedPaths.clear();
                ViewUtils.setVisible(binding.layoutImages, true);
                ViewUtils.setVisible(binding.layoutRemark, true);
                ViewUtils.setVisible(binding.btnSubmit, false);
                ViewUtils.setVisible(binding.layoutConfirm, false);
                if (!TextUtils.isEmpty(transportDetail.releaseAllotTidyVO.tidyImg)) {
                    // tidyImg holds comma-joined URLs, the same form that the submit methods
                    // build.
                    String[] urls = transportDetail.releaseAllotTidyVO.tidyImg.split(",");
                    for (String url : urls) {
                        PhotoEntity entity = new PhotoEntity();
                        entity.url = url;
                        photoEntities.add(entity);
                    }
                    imageAdapter.setData(photoEntities);
                    // Removing the remove listener, and the header below, stops the stored photos
                    // from being removed or added to.
                    imageAdapter.setOnRemoveListener(null);
                }
                if (headerBinding != null) {
                    binding.rvImages.removeHeaderView(headerBinding.getRoot());
                }
                ViewUtils.setText(binding.etRemark, transportDetail.releaseAllotTidyVO.remark);
                break;
            case 4:
                ViewUtils.setVisible(binding.layoutMaterial, true);
                ViewUtils.setVisible(binding.layoutWeight, true);
                ViewUtils.setVisible(binding.layoutPoundInfo, true);
                ViewUtils.setVisible(binding.layoutEditIssue, true);

                ViewUtils.setVisible(binding.layoutEditHint, true);
                binding.etRentGrossPound.setCursorVisible(true);
                binding.etRentEmptyPound.setCursorVisible(true);
                // Both pound fields accept decimal numbers in this step only.
                binding.etRentGrossPound.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                binding.etRentEmptyPound.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

                ViewUtils.setOnClick(binding.btnPoundInfo, view -> openPoundInfo(transportDetail, view));
                ViewUtils.setOnClick(binding.btnEditIssue, view -> openEditIssue(transportDetail, view));

                // The toolbar menu runs the material and weight checks in onInputMaterialsMenu.
                setToolBarMenu(R.menu.menu_input_materials, item -> onInputMaterialsMenu(transportDetail, item));
                break;
            case 5:
                ViewUtils.setVisible(binding.layoutMaterial, true);
                ViewUtils.setVisible(binding.layoutWeight, true);

                ViewUtils.setVisible(binding.layoutEditHint, true);

                // Step 5 shows the materials and weights read-only, with a single button that
                // finishes painting.
                ViewUtils.setVisible(binding.btnSubmit, true);
                ViewUtils.setText(binding.btnSubmit, "确认刷漆完毕");
                ViewUtils.setOnClick(binding.btnSubmit, view -> onFinishPaintClick(transportDetail, view));
                break;
            case 6:
            case 7:
                // Steps 6 and 7 open OrderDetailsActivity with the order and allot ids, then close
                // this screen.
                ViewUtils.setVisible(binding.btnSubmit, false);
                Bundle bundle = new Bundle();
                bundle.putString("orderId", transportDetail.orderId);
                if (!TextUtils.isEmpty(transportDetail.allotId)) {
                    bundle.putString("allotId", transportDetail.allotId);
                }
                ActivityUtils.startActivity(getActivity(), OrderDetailsActivity.class, bundle);
                finish();
                break;
        }
    }
}
