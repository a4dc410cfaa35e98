/*
 * Fills PoundListBinding from a layout whose root is a LinearLayout. mapBindings returns a 5-slot
 * array laid out by sViewsWithIds, the private constructor casts the slots, and the root's tag is
 * replaced by this binding. A dirty flag guarded by the instance lock drives invalidateAll,
 * executeBindings and hasPendingBindings; with nothing bound, a rebind just resets it to 0.
 */
package com.melvetix.xingmanage.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalin.android.library.uikit.recyclerview.BLRecyclerView;
import com.melvetix.xingmanage.R;

public class PoundListBindingImpl extends PoundListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_number_plate, 1);
        sViewsWithIds.put(R.id.recycler, 2);
        sViewsWithIds.put(R.id.ll_no_data, 3);
        sViewsWithIds.put(R.id.btn_pound, 4);
    }

    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public PoundListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 5 covers slot 0 for the root plus slots 1 to 4 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PoundListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments run in reverse slot order: slot 4 (btn_pound) comes first as btnPound,
        // down to slot 1 (tv_number_plate) as tvNumberPlate.
        super(bindingComponent, root, 0, (TextView) bindings[4], (LinearLayout) bindings[3], (BLRecyclerView) bindings[2], (TextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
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
