/*
 * Binds a LinearLayout root around one status TextView, mapped into a two-slot array and passed to
 * the superclass. The binding has no variables, so its only state is the dirty flag that
 * construction sets and executeBindings() clears.
 */
package com.melvetix.common.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvetix.common.ResourceIds;

public class StatusBinding extends StatusBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ResourceIds.ViewIds.tv_status, 1);
    }
    // views
    private final LinearLayout mRootView;

    public StatusBinding(DataBindingComponent bindingComponent, View view) {
        // Slot 1 holds tv_status, the single id registered above, and slot 0 holds the root.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }
    private StatusBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (TextView) bindings[1]
            );
        this.mRootView = (LinearLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then records this binding on the
        // view that was passed in.
        this.mRootView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    /**
     * -1 marks everything dirty until the constructor's invalidateAll() sets it to 1.
     */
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

    /**
     * Sets the flag under the lock, then calls requestRebind() outside it.
     */
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // dirtyFlags is captured and the field is zeroed together under the lock. Nothing is bound
        // afterward, so this pass only marks the binding clean.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
