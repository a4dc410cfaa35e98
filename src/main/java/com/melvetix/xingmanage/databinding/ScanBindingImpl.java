/*
 * Resolves ScanBinding's ten views from a layout whose root is a RelativeLayout. sViewsWithIds
 * gives each id a slot from 1 to 10, and mapBindings returns an 11-slot array with the root at
 * slot 0. The private constructor casts each slot to the type ScanBinding expects. A single dirty
 * flag, shared by invalidateAll, executeBindings and hasPendingBindings under the instance lock,
 * tracks whether a rebind is pending, and executeBindings only resets it.
 */
package com.melvetix.xingmanage.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.king.zxing.ViewfinderView;
import com.belvalin.android.library.uikit.recyclerview.BLRecyclerView;
import com.melvetix.xingmanage.R;

public class ScanBindingImpl extends ScanBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.surfaceView, 1);
        sViewsWithIds.put(R.id.viewfinderView, 2);
        sViewsWithIds.put(R.id.ivFlash, 3);
        sViewsWithIds.put(R.id.ll_record, 4);
        sViewsWithIds.put(R.id.btn_save, 5);
        sViewsWithIds.put(R.id.recycler, 6);
        sViewsWithIds.put(R.id.image_up, 7);
        sViewsWithIds.put(R.id.image_down, 8);
        sViewsWithIds.put(R.id.header, 9);
        sViewsWithIds.put(R.id.image_back, 10);
    }

    private long mDirtyFlags = -1L;
    /**
     * The root here is a RelativeLayout, so the cast of slot 0 fails with ClassCastException if
     * the layout's root changes type.
     */
    private final RelativeLayout rootLayout;

    public ScanBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 11 is slot 0 for the root plus slots 1 through 10 from the table, so an index
        // at or above 11 would not fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 (btn_save) is the first argument and slot 2 (viewfinderView) the last, matching
        // ScanBinding's alphabetical parameter order.
        super(bindingComponent, root, 0, (TextView) bindings[5], (LinearLayout) bindings[9], (ImageView) bindings[10], (ImageView) bindings[8], (ImageView) bindings[7], (ImageView) bindings[3], (LinearLayout) bindings[4], (BLRecyclerView) bindings[6], (SurfaceView) bindings[1], (ViewfinderView) bindings[2]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        // Set under the lock before requestRebind() is called, so executeBindings() and
        // hasPendingBindings() see the value 1.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings()  {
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
