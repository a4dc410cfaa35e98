/*
 * Resolves WeighingDetailBinding's thirty-eight views from a layout rooted in a RelativeLayout.
 * The public constructor asks mapBindings for a 40-slot array: slot 0 is the root, slots 1 and 2
 * hold two LinearLayouts found through their layout tags, and slots 3 to 39 come from the ids in
 * sViewsWithIds. The private constructor casts the slots in WeighingDetailBinding's parameter
 * order, clears the three tags it used, attaches this binding to the root and marks it dirty. A
 * dirty flag shared under the instance lock only records that a rebind is pending.
 */
package com.melvetix.xingmanage.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.belvalin.android.library.uikit.recyclerview.BLRecyclerView;
import com.melvetix.common.utils.MapContainer;
import com.melvetix.xingmanage.R;

public class WeighingDetailBindingImpl extends WeighingDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The ids start at slot 3 because slots 1 and 2 are taken by the tagged llOuter and
        // llContainer views.
        sViewsWithIds.put(R.id.layout, 3);
        sViewsWithIds.put(R.id.tv_add_number, 4);
        sViewsWithIds.put(R.id.tv_transaction_date, 5);
        sViewsWithIds.put(R.id.tv_project_name, 6);
        sViewsWithIds.put(R.id.tv_staff, 7);
        sViewsWithIds.put(R.id.tv_centerContent, 8);
        sViewsWithIds.put(R.id.tv_customerContent, 9);
        sViewsWithIds.put(R.id.edit_gone, 10);
        sViewsWithIds.put(R.id.noMap, 11);
        sViewsWithIds.put(R.id.mapContainer, 12);
        sViewsWithIds.put(R.id.MapView, 13);
        sViewsWithIds.put(R.id.tv_driver, 14);
        sViewsWithIds.put(R.id.tv_license, 15);
        sViewsWithIds.put(R.id.tv_phone, 16);
        sViewsWithIds.put(R.id.MyfullCar, 17);
        sViewsWithIds.put(R.id.tv_full_load, 18);
        sViewsWithIds.put(R.id.MyEmptyCar, 19);
        sViewsWithIds.put(R.id.tv_weight_empty_my, 20);
        sViewsWithIds.put(R.id.LeaseFullCar, 21);
        sViewsWithIds.put(R.id.tv_weight_lease_full, 22);
        sViewsWithIds.put(R.id.LeaseEmptyCar, 23);
        sViewsWithIds.put(R.id.tv_weight_empty_lease, 24);
        sViewsWithIds.put(R.id.ll_pound, 25);
        sViewsWithIds.put(R.id.btn_pound, 26);
        sViewsWithIds.put(R.id.ll_fee_vos, 27);
        sViewsWithIds.put(R.id.tv_zxFee, 28);
        sViewsWithIds.put(R.id.tv_ysFee, 29);
        sViewsWithIds.put(R.id.tv_otherFee, 30);
        sViewsWithIds.put(R.id.recycler, 31);
        sViewsWithIds.put(R.id.ll_edit, 32);
        sViewsWithIds.put(R.id.btn_edit, 33);
        sViewsWithIds.put(R.id.ll_total, 34);
        sViewsWithIds.put(R.id.totalRecycle, 35);
        sViewsWithIds.put(R.id.repairFeeRecycler, 36);
        sViewsWithIds.put(R.id.ll_remark, 37);
        sViewsWithIds.put(R.id.tv_remark, 38);
        sViewsWithIds.put(R.id.button, 39);
    }

    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    /**
     * This is the slot 1 LinearLayout, kept privately so its tag can be cleared; it has no public
     * field.
     */
    private final LinearLayout llOuter;

    public WeighingDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 40 is 1 root plus 2 tagged views plus 37 ids at slots 3 through 39, so the largest slot,
        // 39, is one below the count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }

    private WeighingDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes llContainer and slot 3, whose id is layout, becomes scrollView. The other
        // casts follow the id table, for example slot 23 (LeaseEmptyCar) first as leaseEmptyCar
        // and slot 28 (tv_zxFee) last as tvZxFee.
        super(bindingComponent, root, 0, (LinearLayout) bindings[23], (LinearLayout) bindings[21], (MapView) bindings[13], (LinearLayout) bindings[19], (LinearLayout) bindings[17], (TextView) bindings[33], (TextView) bindings[26], (TextView) bindings[39], (LinearLayout) bindings[10], (ScrollView) bindings[3], (LinearLayout) bindings[32], (LinearLayout) bindings[27], (LinearLayout) bindings[25], (LinearLayout) bindings[37], (LinearLayout) bindings[2], (LinearLayout) bindings[34], (MapContainer) bindings[12], (TextView) bindings[11], (BLRecyclerView) bindings[31], (BLRecyclerView) bindings[36], (BLRecyclerView) bindings[35], (TextView) bindings[4], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[14], (TextView) bindings[18], (TextView) bindings[15], (TextView) bindings[30], (TextView) bindings[16], (TextView) bindings[6], (TextView) bindings[38], (TextView) bindings[7], (TextView) bindings[5], (EditText) bindings[24], (TextView) bindings[20], (EditText) bindings[22], (TextView) bindings[29], (TextView) bindings[28]);
        // llContainer's tag is cleared through the inherited field, so this has to run after
        // super() has assigned it.
        this.llContainer.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // llOuter is read from slot 1 only here, after super(), since the parent has no parameter
        // for it.
        this.llOuter = (LinearLayout) bindings[1];
        this.llOuter.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        // Sets the flag to 1 instead of adding bits, so any earlier value is replaced before
        // requestRebind schedules executeBindings.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings()  {
        // Takes the flags and zeroes them in one locked step, so hasPendingBindings() reports false
        // afterwards until invalidateAll runs again.
        long dirtyFlags = 0;
        synchronized (this) {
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
