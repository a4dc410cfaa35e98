/*
 * Binds a layout whose LinearLayout root holds a title text, a content text, and cancel and sure
 * views typed as TextView. mapBindings fills five slots, the root plus four ids, and the private
 * constructor forwards the four views. The constructor ends with invalidateAll(), whose pending
 * flag executeBindings() later clears without setting any view.
 */
package com.melvetix.common.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvetix.common.ResourceIds;

public class ConfirmDialogBinding extends ActivitySplashBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ResourceIds.ViewIds.tv_title, 1);
        sViewsWithIds.put(ResourceIds.ViewIds.tv_content, 2);
        sViewsWithIds.put(ResourceIds.ViewIds.btn_cancel, 3);
        sViewsWithIds.put(ResourceIds.ViewIds.btn_sure, 4);
    }
    // views
    private final LinearLayout mRootView;

    public ConfirmDialogBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }
    private ConfirmDialogBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The arguments follow id-name order: bindings[3] (btn_cancel) and bindings[4] (btn_sure)
        // come before the content and title. If the slot numbers in the static block change, these
        // indices must change with them, or the wrong views are passed.
        super(bindingComponent, view, 0
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mRootView = (LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    /**
     * The field is changed only under synchronized(this) in invalidateAll() and executeBindings().
     * A check from hasPendingBindings() therefore sees either the pending 1 or the cleared 0.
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
