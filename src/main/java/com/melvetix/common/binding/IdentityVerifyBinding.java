/*
 * Binds a form layout whose LinearLayout root holds name, card, phone and code EditTexts, a
 * send-code Button and a next view typed as TextView. Construction maps seven slots, passes the
 * six views to the superclass, tags the root and calls invalidateAll(). The later
 * executeBindings() pass clears the dirty flag without writing to any field, so entered text is
 * left as it is.
 */
package com.melvetix.common.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvetix.common.ResourceIds;

public class IdentityVerifyBinding extends IdentityVerifyBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ResourceIds.ViewIds.et_name, 1);
        sViewsWithIds.put(ResourceIds.ViewIds.et_card, 2);
        sViewsWithIds.put(ResourceIds.ViewIds.et_phone, 3);
        // btn_send_code sits in slot 4, between the phone and code fields. It is the only view
        // here cast to Button.
        sViewsWithIds.put(ResourceIds.ViewIds.btn_send_code, 4);
        sViewsWithIds.put(ResourceIds.ViewIds.et_code, 5);
        sViewsWithIds.put(ResourceIds.ViewIds.btn_next, 6);
    }
    // views
    private final LinearLayout mRootView;

    public IdentityVerifyBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }
    private IdentityVerifyBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The arguments are ordered by id name, not by slot: btn_next (6), btn_send_code (4), then
        // et_card (2), et_code (5), et_name (1) and et_phone (3).
        super(bindingComponent, view, 0
            , (TextView) bindings[6]
            , (Button) bindings[4]
            , (EditText) bindings[2]
            , (EditText) bindings[5]
            , (EditText) bindings[1]
            , (EditText) bindings[3]
            );
        this.mRootView = (LinearLayout) bindings[0];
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
