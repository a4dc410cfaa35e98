/*
 * Binds a layout in which only the root LinearLayout is looked up, with no child view references
 * and no bound values. Because sViewsWithIds is null, mapBindings returns a one-slot array holding
 * just the root. The private constructor clears the root's tag and records the binding on it. The
 * dirty flag is set to 1 by invalidateAll, which then requests a rebind, and executeBindings
 * clears it.
 */
package com.melvetix.xingmanage.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class RootOnlyBindingImpl extends RootOnlyBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public RootOnlyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 1 is the root alone; with a null id table, no other slot is filled.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private RootOnlyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed as localFieldCount means no observed fields are registered for this
        // binding.
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the flags at 1, so hasPendingBindings() reports true until the first call to
        // executeBindings().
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
