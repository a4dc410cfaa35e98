/*
 * Binds a layout of a LinearLayout root around one content TextView, which mapBindings finds in a
 * two-slot array and hands to the superclass. With no binding expressions, the dirty flag only
 * records whether a rebind pass has run since the last invalidateAll().
 */
package com.melvetix.common.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvetix.common.ResourceIds;

public class ContentBinding extends ContentBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ResourceIds.ViewIds.tv_content, 1);
    }
    // views
    private final LinearLayout mRootView;

    public ContentBinding(DataBindingComponent bindingComponent, View view) {
        // Index 0 holds the root and index 1 holds tv_content, which matches the single entry in
        // sViewsWithIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }
    private ContentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (TextView) bindings[1]
            );
        this.mRootView = (LinearLayout) bindings[0];
        // A root that is missing from the array makes setTag throw NullPointerException. A root
        // that is not a LinearLayout has already thrown ClassCastException on the cast.
        this.mRootView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    private long mDirtyFlags = -1;
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
