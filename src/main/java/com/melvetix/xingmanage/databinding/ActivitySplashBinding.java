/*
 * Binds the splash layout, whose only mapped view is its RelativeLayout root; no ids are looked
 * up, and the dirty flag is the only state kept.
 */
package com.melvetix.xingmanage.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

public class ActivitySplashBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With a null table mapBindings has no ids to place, so only slot 0 is filled.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public ActivitySplashBinding(DataBindingComponent bindingComponent, View root) {
        // One slot, for the root that is read as bindings[0] below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ActivitySplashBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll schedules a rebind whose executeBindings only clears the flag.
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
            // True only before the first executeBindings, or between an invalidateAll and the next
            // executeBindings.
            if (mDirtyFlags != 0)  {
                return true;
            }
        }
        return false;
    }

}
