/*
 * Edits the amounts of an order's materials, held in a tree of groups, children and grandchildren.
 * The tree is restored from a JSON cache keyed by orderId. If that cache is empty, it is fetched
 * through CommonRepository and merged with the transport details and cached scan results. The left
 * SortAdapter picks a group, the header grid picks a child of a "search" group, and AmountAdapter
 * lists the editable rows. onAmountChanged writes edits back into materialList using
 * selectedGroupIndex and selectedChildIndex. Bus events from the scan screen set or clear amounts
 * by material code. Saving serializes the tree back under orderId and posts MaterialsChangedEvent.
 */
package com.melvetix.xingmanage.ui.edit;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import com.squareup.otto.Subscribe;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvalin.android.library.basic.component.BasicActivity;
import com.belvalin.android.library.basic.core.manager.BusManager;
import com.belvalin.android.library.basic.utils.ActivityUtils;
import com.belvalin.android.library.basic.utils.AppUtils;
import com.belvalin.android.library.basic.utils.CacheUtils;
import com.belvalin.android.library.basic.utils.DisplayUtils;
import com.belvalin.android.library.basic.utils.PermissionUtils;
import com.belvalin.android.library.basic.utils.ViewUtils;
import com.melvetix.common.callback.CommonCallbacks;
import com.melvetix.common.entity.original.BarcodeInfoResults;
import com.melvetix.common.entity.original.MaterialInfo;
import com.melvetix.common.entity.original.TransportDetail;
import com.melvetix.common.repository.CommonRepository;
import com.melvetix.common.utils.GridSpacingItemDecoration;
import com.melvetix.xingmanage.R;
import com.melvetix.xingmanage.databinding.ActivityEditIssueBinding;
import com.melvetix.xingmanage.databinding.HeaderEditBinding;
import com.melvetix.xingmanage.entity.event.DeleteScanEvent;
import com.melvetix.xingmanage.entity.event.MaterialsChangedEvent;
import com.melvetix.xingmanage.entity.event.ScanCodeSaveEvent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the receiver of fetched materials (MaterialCallback) and of per-row amount edits from
 * AmountAdapter.
 */
public class EditIssueActivity extends BasicActivity implements CommonCallbacks.MaterialCallback, AmountAdapter.OnAmountChangeListener {

    ActivityEditIssueBinding binding;
    HeaderEditBinding headerBinding;
    SortAdapter sortAdapter;
    AmountAdapter materialAdapter;
    HeaderAdapter headerAdapter;
    /**
     * orderId keys the cached material JSON, and with a "barcode" prefix the cached scan list;
     * markType selects which materials are queried.
     */
    public String orderId, markType;
    /**
     * Only the value 1 adds the scan menu.
     */
    private int receiveSendType;
    /**
     * Index of the selected group in materialList and of the selected child in that group's
     * childList; onAmountChanged relies on both, and list rebuilds reset them to 0.
     */
    private int selectedGroupIndex = 0, selectedChildIndex = 0;

    /**
     * Replaced wholesale by the cache read or by onMaterialInfo, so adapters keep references to
     * whichever list was last rendered.
     */
    public List<MaterialInfo> materialList = new ArrayList<>();
    /**
     * Filled from the intent only on a cache miss; otherwise it stays the initial empty list, and
     * it is null if the extra is absent.
     */
    public List<TransportDetail.MaterialTypeVOSBean> transportDetails = new ArrayList<>();

    @Override
    public int getContentLayout() {
        return R.layout.activity_edit_issue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusManager.getInstance().register(this);
        binding = (ActivityEditIssueBinding) getBindView();
        setToolBarTitle("物资表");
        mToolBar.setNavigationOnClickListener(this::onNavigationClick);
        initViews();

        if (getIntent() != null) {

            orderId = getIntent().getStringExtra("orderId");
            markType = getIntent().getStringExtra("markType");
            receiveSendType = getIntent().getIntExtra("receiveSendType", 0);
            Gson gson = new Gson();
            Type listType = new TypeToken<List<MaterialInfo>>() {}.getType();
            // Gson returns null for a missing (null) cache entry, which the next check treats as a
            // miss.
            materialList = gson.fromJson(CacheUtils.getString(this, orderId), listType);
            if (materialList == null || materialList.size() == 0) {
                transportDetails = getIntent().getParcelableArrayListExtra("TransportDetail");
                // The fetched tree arrives in onMaterialInfo, which merges transportDetails and
                // cached scans into it.
                queryMaterials(markType);
            } else {
                // On a cache hit the saved amounts are shown as they are; transport amounts and
                // scans are not reapplied.
                refreshMaterialList(materialList);
            }
        }

        if (receiveSendType == 1) {
            // Scanning is offered only when receiveSendType is 1.
            setToolBarMenu(R.menu.menu_scan_code, this::onMenuItemSelected);
        }

        // The save button stores and leaves without asking, unlike back or navigation, which go
        // through confirmExit.
        ViewUtils.setOnClick(binding.btnSave, this::saveMaterials);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusManager.getInstance().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both the back key and toolbar navigation route through the same save-or-discard dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On grant this opens ScanCodeActivity with orderId and markType, as the menu path does.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults, this::startScanCode);
    }

    /**
     * Called from the permission-result path; it opens the scanner with the same orderId and
     * markType extras as the menu path.
     */
    private void startScanCode(Activity activity, String[] perms) {
        Bundle bundle = new Bundle();
        bundle.putString("markType", markType);
        bundle.putString("orderId", orderId);
        ActivityUtils.startActivity(this, ScanCodeActivity.class, bundle);
    }

    private boolean onMenuItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_code) {
            // The scanner is opened from the permission callback, so it starts only after
            // permission is available.
            PermissionUtils.requestPermission(this, this::startScanWithMarkType);
            return true;
        }
        return false;
    }

    private void startScanWithMarkType(Activity activity, String[] perms) {
        Bundle bundle = new Bundle();
        bundle.putString("markType", markType);
        bundle.putString("orderId", orderId);
        ActivityUtils.startActivity(this, ScanCodeActivity.class, bundle);
    }


    private void onNavigationClick(View v) {
        confirmExit();
    }

    /**
     * The first handler discards edits and finishes; the second persists them first.
     */
    public void confirmExit() {
        ViewUtils.showConfirmDialog(this, "您有数据尚未保存，是否直接离开这页面", "不保存", "保存并离开", this::leaveWithoutSaving, this::saveAndLeave);
    }

    private void leaveWithoutSaving(View v) {
        finish();
    }

    /**
     * Stores the whole tree as JSON under orderId, lets subscribers receive the same list
     * instance, and then closes the screen.
     */
    private void saveAndLeave(View v) {
        Gson gson = new Gson();
        CacheUtils.putString(this, orderId, gson.toJson(materialList));
        BusManager.getInstance().post(new MaterialsChangedEvent(materialList));
        finish();
    }

    private void saveMaterials(View v) {
        Gson gson = new Gson();
        CacheUtils.putString(this, orderId, gson.toJson(materialList));
        BusManager.getInstance().post(new MaterialsChangedEvent(materialList));
        finish();
    }

    /**
     * For the deleted barcode's materialCode, it clears the amount and edit flag on each matching
     * leaf: a grandchild, a child with no children, or a group with no children. Nodes that have
     * children are never compared. It then re-renders from the first group and persists the cache.
     */
    @Subscribe
    public void DeleteScanCodeEvent(DeleteScanEvent event) {

        for (MaterialInfo group : materialList) {
            if (group.childList.size() > 0) {
                for (MaterialInfo child : group.childList) {
                    if (child.childList.size() > 0) {
                        for (MaterialInfo grandchild : child.childList) {
                            if (event.barcode.materialCode.equals(grandchild.code)) {
                                grandchild.totalAmt = "";
                                grandchild.isEdit = false;
                            }
                        }
                    } else {
                        if (event.barcode.materialCode.equals(child.code)) {
                            child.totalAmt = "";
                            child.isEdit = false;
                        }
                    }
                }
            } else {
                if (event.barcode.materialCode.equals(group.code)) {
                    group.totalAmt = "";
                    group.isEdit = false;
                }
            }
        }
        // Rebuilding the views resets what is shown, so the selection indices are reset to 0 to
        // match the first group and child.
        refreshMaterialList(materialList);
        selectedGroupIndex = 0;
        selectedChildIndex = 0;
        sortAdapter.setDefSelect(selectedGroupIndex);
        headerAdapter.setSelectedItem(selectedChildIndex);
        Gson gson = new Gson();
        CacheUtils.putString(this, orderId, gson.toJson(materialList));
    }

    /**
     * Before applying the new scans, mergeMaterials(false) clears amounts that came from transport
     * details and reapplies the cached scans. Each scanned code then sets the matching leaf's
     * amount, for example materialNumber 5 becomes "5". Unlike the delete handler, this one does
     * not write the cache.
     */
    @Subscribe
    public void ScanCodeEvent(ScanCodeSaveEvent event) {

        if (transportDetails != null) {
            // The size check avoids the merge on an empty tree, since mergeMaterials ends in
            // refreshMaterialList, which reads index 0.
            if (materialList.size() > 0)
                mergeMaterials(false);
        }

        for (BarcodeInfoResults results : event.barcodes) {

            for (MaterialInfo group : materialList) {
                if (group.childList.size() > 0) {
                    for (MaterialInfo child : group.childList) {
                        if (child.childList.size() > 0) {
                            for (MaterialInfo grandchild : child.childList) {
                                if (results.materialCode.equals(grandchild.code)) {
                                    grandchild.totalAmt = results.materialNumber + "";
                                    grandchild.isEdit = true;
                                }
                            }
                        } else {
                            if (results.materialCode.equals(child.code)) {
                                child.totalAmt = results.materialNumber + "";
                                child.isEdit = true;
                            }
                        }
                    }
                } else {
                    if (results.materialCode.equals(group.code)) {
                        group.totalAmt = results.materialNumber + "";
                        group.isEdit = true;
                    }
                }
            }

        }
        refreshMaterialList(materialList);
        selectedGroupIndex = 0;
        selectedChildIndex = 0;
        sortAdapter.setDefSelect(selectedGroupIndex);
        headerAdapter.setSelectedItem(selectedChildIndex);
    }

    public List<BarcodeInfoResults> loadScannedCodes() {
        Gson gson = new Gson();
        Type listType = new TypeToken<List<BarcodeInfoResults>>() {}.getType();
        // Returns null when nothing is cached under "barcode" plus orderId; mergeMaterials checks
        // for that.
        return gson.fromJson(CacheUtils.getString(this, "barcode" + orderId), listType);
    }

    /**
     * The target depends on the selected group. A group with no children is its own single row, so
     * position is ignored. For a non-search group, position indexes its children. For a search
     * group, it indexes the grandchildren of the selected child. Example: group 2 is a search
     * group with child 1 selected, so row 3 writes materialList[2].childList[1].childList[3].
     */
    @Override
    public void onAmountChanged(int position, String value) {
        //设置当前物资型号的数量
        if (materialList.get(selectedGroupIndex).childList.size() == 0) {
            materialList.get(selectedGroupIndex).totalAmt = value;
        } else if (!materialList.get(selectedGroupIndex).search && materialList.get(selectedGroupIndex).childList.size() > 0) {
            materialList.get(selectedGroupIndex).childList.get(position).totalAmt = value;
        } else if (materialList.get(selectedGroupIndex).search && materialList.get(selectedGroupIndex).childList.size() > 0) {
            materialList.get(selectedGroupIndex).childList.get(selectedChildIndex).childList.get(position).totalAmt = value;
        }
    }

    public void queryMaterials(String markType) {
        // Passes this as the MaterialCallback; the list comes back through onMaterialInfo.
        CommonRepository.getInstance().queryMaterials(this, markType);
    }

    @Override
    public void onMaterialInfo(List<MaterialInfo> materialInfos) {
        // Replaces the tree with the fetched one. Then the transport amounts are copied
        // (applyTransportAmounts true) and cached scans applied.
        materialList = materialInfos;
        mergeMaterials(true);
    }

    // Applies the transport detail amounts and the cached scan results to the material tree
    public void mergeMaterials(boolean applyTransportAmounts) {

        // Flattens every transport detail item into a MaterialInfo whose pcode is the typeId as
        // text and whose code is the materialCode.
        List<MaterialInfo> transportMaterials = new ArrayList<>();
        // transportDetails is null when the screen was opened without transport details.
        if (transportDetails != null) {
            for (TransportDetail.MaterialTypeVOSBean bean : transportDetails) {
                for (TransportDetail.MaterialTypeVOSBean.DetailItemVOSBean itemDetail : bean.detailItemVOS) {
                    MaterialInfo info = new MaterialInfo();
                    info.totalAmt = String.valueOf(itemDetail.totalAmt);
                    info.pcode = String.valueOf(itemDetail.typeId);
                    info.name = itemDetail.materialTypeName;
                    info.code = itemDetail.materialCode;
                    transportMaterials.add(info);
                }
            }
        }
        // A transport item only touches the group whose code equals its pcode, for example typeId
        // 7 matches the group with code "7". Within that group it sets the leaf with the same
        // material code.
        for (MaterialInfo transportMaterial : transportMaterials) {
            for (MaterialInfo group : materialList) {
                if (transportMaterial.pcode.equals(group.code)) {
                    if (group.childList.size() > 0) {
                        for (MaterialInfo child : group.childList) {
                            if (child.childList.size() > 0) {
                                for (MaterialInfo grandchild : child.childList) {
                                    if (transportMaterial.code.equals(grandchild.code)) {
                                        // When applyTransportAmounts is false the amount is
                                        // cleared instead of copied; the scan handler uses this to
                                        // drop transport-set amounts.
                                        grandchild.totalAmt = applyTransportAmounts ? transportMaterial.totalAmt : "";
                                        grandchild.isEdit = applyTransportAmounts;
                                    }
                                }
                            } else {
                                if (transportMaterial.code.equals(child.code)) {
                                    child.totalAmt = applyTransportAmounts ? transportMaterial.totalAmt : "";
                                    child.isEdit = applyTransportAmounts;
                                }
                            }
                        }
                    } else {
                        if (transportMaterial.code.equals(group.code)) {
                            group.totalAmt = applyTransportAmounts ? transportMaterial.totalAmt : "";
                            group.isEdit = applyTransportAmounts;
                        }
                    }
                }
            }

        }

        // Scans are applied after transport amounts, so a scanned code overrides a transport
        // amount for the same material.
        List<BarcodeInfoResults> barcodeInfoResults = loadScannedCodes();
        if (barcodeInfoResults != null && barcodeInfoResults.size() > 0) {
            for (BarcodeInfoResults results : barcodeInfoResults) {
                for (MaterialInfo group : materialList) {
                    if (group.childList.size() > 0) {
                        for (MaterialInfo child : group.childList) {
                            if (child.childList.size() > 0) {
                                for (MaterialInfo grandchild : child.childList) {
                                    if (results.materialCode.equals(grandchild.code)) {
                                        grandchild.totalAmt = results.materialNumber + "";
                                        grandchild.isEdit = true;
                                    }
                                }

                            } else {
                                if (results.materialCode.equals(child.code)) {
                                    child.totalAmt = results.materialNumber + "";
                                    child.isEdit = true;
                                }
                            }
                        }

                    } else {
                        if (results.materialCode.equals(group.code)) {
                            group.totalAmt = results.materialNumber + "";
                            group.isEdit = true;
                        }
                    }
                }
            }
        }

        // Re-renders the adapters from the merged tree, starting at the first group.
        refreshMaterialList(materialList);

    }

    public void initViews() {

        // The adapters must exist before any data load, since refreshMaterialList and the event
        // handlers use them directly.
        sortAdapter = new SortAdapter(this);

        binding.rvSort.setAdapter(sortAdapter);

        binding.rvMaterial.setLinearLayoutManager(AppUtils.getContext(), 1);
        materialAdapter = new AmountAdapter(this);
        binding.rvMaterial.setAdapter(materialAdapter);

        // Inflated with no parent because the view is attached afterwards as a header of the
        // material list.
        headerBinding = DataBindingUtil.bind(LayoutInflater.from(getActivity()).inflate(R.layout.header_edit, null));

        // A three-column grid with 10 dp spacing holds the children of search groups.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        headerBinding.rvType.setLayoutManager(manager);
        headerBinding.rvType.addItemDecoration(new GridSpacingItemDecoration(DisplayUtils.dp2px(10.0F), 3));

        binding.rvMaterial.addHeaderView(headerBinding.getRoot());

        headerAdapter = new HeaderAdapter(this, 10, 3);
        headerBinding.rvType.setAdapter(headerAdapter);

    }

    /**
     * Needs a non-empty list, since every branch reads index 0. By default it shows group 0: its
     * children in the header grid only when it is a search group, and the unit of its first leaf.
     * The amount rows are the first child's grandchildren for a search group, the children
     * otherwise, or the group alone when it has no children. The click listeners are re-created
     * each time so they capture this list.
     */
    public void refreshMaterialList(List<MaterialInfo> materialInfos) {

        sortAdapter.setData(materialInfos);
        if (materialInfos.get(0).search) {
            headerAdapter.setItems(materialInfos.get(0).childList);
        } else {
            headerAdapter.items.clear();
            headerAdapter.notifyDataSetChanged();
        }
        if (materialInfos.get(0).childList.size() > 0) {
            if (materialInfos.get(0).childList.get(0).childList.size() > 0) {
                headerBinding.tvUnit.setText("单位：" + materialInfos.get(0).childList.get(0).childList.get(0).accountFlag);
            } else {
                headerBinding.tvUnit.setText("单位：" + materialInfos.get(0).childList.get(0).accountFlag);
            }
        } else {
            headerBinding.tvUnit.setText("单位：" + materialInfos.get(0).accountFlag);
        }

        if (materialInfos.get(0).search && materialInfos.get(0).childList.size() > 0) {
            materialAdapter.setAmounts(materialInfos.get(0).childList.get(0).childList);
        } else if (!materialInfos.get(0).search && materialInfos.get(0).childList.size() > 0) {
            materialAdapter.setAmounts(materialInfos.get(0).childList);
        } else if (materialInfos.get(0).childList.size() == 0) {
            List<MaterialInfo> infos = new ArrayList<>();
            infos.add(materialInfos.get(0));
            materialAdapter.setAmounts(infos);
        }

        // Tapping a group resets the child selection to 0 and repeats the default-view logic for
        // the tapped position; the final else covers a group with no children.
        sortAdapter.setItemClickListener((view, position) -> {
            selectedGroupIndex = position;
            selectedChildIndex = 0;
            sortAdapter.setDefSelect(selectedGroupIndex);
            headerAdapter.setSelectedItem(selectedChildIndex);
            if (materialInfos.get(position).childList.size() > 0) {
                if (materialInfos.get(position).childList.get(0).childList.size() > 0) {
                    headerBinding.tvUnit.setText("单位：" + materialInfos.get(position).childList.get(0).childList.get(0).accountFlag);
                } else {
                    headerBinding.tvUnit.setText("单位：" + materialInfos.get(position).childList.get(0).accountFlag);
                }
            } else {
                headerBinding.tvUnit.setText("单位：" + materialInfos.get(position).accountFlag);
            }
            if (materialInfos.get(position).search) {
                headerAdapter.setItems(materialInfos.get(position).childList);
            } else {
                headerAdapter.items.clear();
                headerAdapter.notifyDataSetChanged();
            }

            if (materialInfos.get(position).search && materialInfos.get(position).childList.size() > 0) {
                materialAdapter.setAmounts(materialInfos.get(position).childList.get(0).childList);
            } else if (!materialInfos.get(position).search && materialInfos.get(position).childList.size() > 0) {
                materialAdapter.setAmounts(materialInfos.get(position).childList);
            } else {
                List<MaterialInfo> infos = new ArrayList<>();
                infos.add(materialInfos.get(position));
                materialAdapter.setAmounts(infos);
            }

        });

        // Grid items come only from search groups, so position indexes a child of the selected
        // group; its grandchildren become the amount rows.
        headerAdapter.setItemClickListener((view, position) -> {
            selectedChildIndex = position;
            headerAdapter.setSelectedItem(selectedChildIndex);
            if (materialInfos.get(selectedGroupIndex).childList.size() > 0) {
                if (materialInfos.get(selectedGroupIndex).childList.get(position).childList.size() > 0) {
                    headerBinding.tvUnit.setText("单位：" + materialInfos.get(selectedGroupIndex).childList.get(position).childList.get(0).accountFlag);
                } else {
                    headerBinding.tvUnit.setText("单位：" + materialInfos.get(selectedGroupIndex).childList.get(position).accountFlag);
                }
            } else {
                headerBinding.tvUnit.setText("单位：" + materialInfos.get(selectedGroupIndex).accountFlag);
            }
            if (materialInfos.get(selectedGroupIndex).childList.get(position).childList.size() > 0) {
                materialAdapter.setAmounts(materialInfos.get(selectedGroupIndex).childList.get(position).childList);
            } else {
                // A child with no grandchildren leaves the amount list empty, so there is nothing
                // to edit for it.
                materialAdapter.amounts.clear();
                materialAdapter.notifyDataSetChanged();
            }
        });
    }

}
