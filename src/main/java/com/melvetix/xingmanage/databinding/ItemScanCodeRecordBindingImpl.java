/*
 * Builds a 5-slot array with mapBindings, the root SwipeLayout at 0 and four TextViews at 1 to 4,
 * and reorders them for the base constructor. The flag cycle only schedules one empty rebind.
 */
package com.melvetix.xingmanage.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.melvetix.xingmanage.R;

public class ItemScanCodeRecordBindingImpl extends ItemScanCodeRecordBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Root has no id entry and takes slot 0.
        sViewsWithIds.put(R.id.btn_delete, 1);
        sViewsWithIds.put(R.id.tv_material_name, 2);
        sViewsWithIds.put(R.id.tv_bar_code, 3);
        sViewsWithIds.put(R.id.tv_material_number, 4);
    }

    private long mDirtyFlags = -1L;

    public ItemScanCodeRecordBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemScanCodeRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order is delete 1, root 0, bar code 3, name 2, number 4; the four TextView slots could
        // be swapped without any error.
        super(bindingComponent, root, 0, (TextView) bindings[1], (SwipeLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[4]);
        // swipeLayout is the root here, so clearing its tag prepares the root for setRootTag.
        this.swipeLayout.setTag(null);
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
