/*
 * Binds a layout whose LinearLayout root holds an inner LinearLayout, a document number text, a
 * date text and a sign view typed as TextView. mapBindings fills five slots, and the private
 * constructor casts and forwards the four views, then tags the root. invalidateAll() schedules a
 * rebind, and the executeBindings() pass that follows only clears the flag.
 */
package com.melvetix.common.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvetix.common.ResourceIds;

public class SignDocumentBinding extends ItemToBeSignBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The id named layout is an inner LinearLayout in slot 1. It is separate from the root in
        // slot 0, which is kept in mRootView.
        sViewsWithIds.put(ResourceIds.ViewIds.layout, 1);
        sViewsWithIds.put(ResourceIds.ViewIds.tv_document_no, 2);
        sViewsWithIds.put(ResourceIds.ViewIds.btn_tobe_sign, 3);
        sViewsWithIds.put(ResourceIds.ViewIds.tv_date, 4);
    }
    // views
    private final LinearLayout mRootView;

    public SignDocumentBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }
    private SignDocumentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The arguments are ordered by id name: btn_tobe_sign (3), layout (1), tv_date (4),
        // tv_document_no (2).
        super(bindingComponent, view, 0
            , (TextView) bindings[3]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        this.mRootView = (LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    private long mDirtyFlags = -1;
    /**
     * Reports pending from construction until executeBindings() runs, and again after any later
     * invalidateAll().
     */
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
     * Sets the flag to 1 under the lock before calling requestRebind(), so hasPendingBindings()
     * reports true from then on.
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
