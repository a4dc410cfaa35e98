/*
 * Binds the order-arrangement screen: a RelativeLayout root holding order header text, material
 * and total lists, weight and pound fields, an image list, a remark box and several action
 * buttons. The constructor finds all twenty-six views in one mapBindings pass over the inflated
 * tree, casts each slot into a public final field, then calls invalidateAll. A single dirty flag,
 * read and written under a lock on this, is the only mutable state: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings tests it.
 */
package com.melvetix.xingmanage.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvalin.android.library.uikit.recyclerview.BLRecyclerView;
import com.melvetix.xingmanage.R;

public class ActivityOrderArrangeBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Values 1 through 26 are array indexes for mapBindings, and each index is used once;
        // index 0 is taken by the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_order_id, 1);
        sViewsWithIds.put(R.id.tv_project_name, 2);
        sViewsWithIds.put(R.id.tv_operator_name, 3);
        sViewsWithIds.put(R.id.tv_status, 4);
        sViewsWithIds.put(R.id.btn_allot_tidy, 5);
        sViewsWithIds.put(R.id.layout_material, 6);
        sViewsWithIds.put(R.id.layout_edit_issue, 7);
        sViewsWithIds.put(R.id.btn_edit_issue, 8);
        sViewsWithIds.put(R.id.rv_materials, 9);
        sViewsWithIds.put(R.id.rv_total, 10);
        sViewsWithIds.put(R.id.layout_edit_hint, 11);
        sViewsWithIds.put(R.id.layout_weight, 12);
        sViewsWithIds.put(R.id.tv_gross_pound, 13);
        sViewsWithIds.put(R.id.tv_empty_pound, 14);
        sViewsWithIds.put(R.id.et_rent_gross_pound, 15);
        sViewsWithIds.put(R.id.et_rent_empty_pound, 16);
        sViewsWithIds.put(R.id.layout_pound_info, 17);
        sViewsWithIds.put(R.id.btn_pound_info, 18);
        sViewsWithIds.put(R.id.layout_images, 19);
        sViewsWithIds.put(R.id.rv_images, 20);
        sViewsWithIds.put(R.id.layout_remark, 21);
        sViewsWithIds.put(R.id.et_remark, 22);
        sViewsWithIds.put(R.id.layout_confirm, 23);
        sViewsWithIds.put(R.id.btn_allot_confirm, 24);
        sViewsWithIds.put(R.id.btn_damage_confirm, 25);
        sViewsWithIds.put(R.id.btn_submit, 26);
    }

    /**
     * Fields are filled from fixed slots below, so the id-to-slot table above and these casts must
     * change together.
     */
    public final TextView btnAllotConfirm;
    public final TextView btnAllotTidy;
    public final TextView btnDamageConfirm;
    public final TextView btnEditIssue;
    public final TextView btnPoundInfo;
    public final TextView btnSubmit;
    public final EditText etRemark;
    public final EditText etRentEmptyPound;
    public final EditText etRentGrossPound;
    public final LinearLayout layoutConfirm;
    public final LinearLayout layoutEditHint;
    public final LinearLayout layoutEditIssue;
    public final LinearLayout layoutImages;
    public final LinearLayout layoutMaterial;
    public final LinearLayout layoutPoundInfo;
    public final LinearLayout layoutRemark;
    public final LinearLayout layoutWeight;
    public final BLRecyclerView rvImages;
    public final BLRecyclerView rvMaterials;
    public final BLRecyclerView rvTotal;
    public final TextView tvEmptyPound;
    public final TextView tvGrossPound;
    public final TextView tvOperatorName;
    public final TextView tvOrderId;
    public final TextView tvProjectName;
    public final TextView tvStatus;

    /**
     * Starts at -1 so hasPendingBindings is true even before the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public ActivityOrderArrangeBinding(DataBindingComponent bindingComponent, View root) {
        // 27 is the root plus 26 ids; the largest index read below is bindings[26], which is
        // btn_submit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private ActivityOrderArrangeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Assignments follow the field names alphabetically, not the slot numbers: btnAllotConfirm
        // comes from slot 24 and btnAllotTidy from slot 5.
        this.btnAllotConfirm = (TextView) bindings[24];
        this.btnAllotTidy = (TextView) bindings[5];
        this.btnDamageConfirm = (TextView) bindings[25];
        this.btnEditIssue = (TextView) bindings[8];
        this.btnPoundInfo = (TextView) bindings[18];
        this.btnSubmit = (TextView) bindings[26];
        this.etRemark = (EditText) bindings[22];
        // The empty and gross rent pound fields read slots 16 and 15; swapping them would silently
        // bind the wrong EditText, since both casts succeed.
        this.etRentEmptyPound = (EditText) bindings[16];
        this.etRentGrossPound = (EditText) bindings[15];
        this.layoutConfirm = (LinearLayout) bindings[23];
        this.layoutEditHint = (LinearLayout) bindings[11];
        this.layoutEditIssue = (LinearLayout) bindings[7];
        this.layoutImages = (LinearLayout) bindings[19];
        this.layoutMaterial = (LinearLayout) bindings[6];
        this.layoutPoundInfo = (LinearLayout) bindings[17];
        this.layoutRemark = (LinearLayout) bindings[21];
        this.layoutWeight = (LinearLayout) bindings[12];
        this.rvImages = (BLRecyclerView) bindings[20];
        this.rvMaterials = (BLRecyclerView) bindings[9];
        this.rvTotal = (BLRecyclerView) bindings[10];
        // tvEmptyPound is slot 14 and tvGrossPound is slot 13; both are TextViews, so a mix-up
        // here would not throw.
        this.tvEmptyPound = (TextView) bindings[14];
        this.tvGrossPound = (TextView) bindings[13];
        this.tvOperatorName = (TextView) bindings[3];
        this.tvOrderId = (TextView) bindings[1];
        this.tvProjectName = (TextView) bindings[2];
        this.tvStatus = (TextView) bindings[4];
        // Slot 0 is the root RelativeLayout; its tag is cleared before the root is tagged with
        // this binding.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Setting the flag to 1 and then requesting a rebind schedules executeBindings;
            // hasPendingBindings stays true until that runs.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings()  {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and clear happen under the lock, so a concurrent invalidateAll either lands
            // before and is consumed, or lands after and stays pending.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0)  {
                return true;
            }
        }
        return false;
    }

}
