/*
 * Locates two BLRecyclerViews and a TextView in a layout rooted in a RelativeLayout and passes
 * them to the ActivityEditIssueBinding constructor. This class is concrete, so it also does the
 * lookup and rebind work itself. mapBindings fills a 4-slot array from sViewsWithIds, and the
 * private constructor casts the slots and clears the root's tag. One dirty flag under the instance
 * lock records whether a rebind is pending.
 */
package com.melvetix.xingmanage.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvalin.android.library.uikit.recyclerview.BLRecyclerView;
import com.melvetix.xingmanage.R;

public class SortAmountBinding extends ActivityEditIssueBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sortRecycler, 1);
        sViewsWithIds.put(R.id.amountRecycler, 2);
        sViewsWithIds.put(R.id.tv_save, 3);
    }

    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public SortAmountBinding(DataBindingComponent bindingComponent, View root) {
        // There are 4 slots: the root at 0, sortRecycler at 1, amountRecycler at 2 and tv_save at
        // 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SortAmountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (amountRecycler) is passed before slot 1 (sortRecycler), so the parent
        // constructor receives them in that order, followed by slot 3.
        super(bindingComponent, root, 0, (BLRecyclerView) bindings[2], (BLRecyclerView) bindings[1], (TextView) bindings[3]);
        this.rootLayout = (RelativeLayout) bindings[0];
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
