/*
 * Looks up the seven views that have ids, plus the root LinearLayout of one layout, and hands them
 * to ForgotPasswordBinding. The public constructor gets an 8-slot array from mapBindings, with
 * each view placed by sViewsWithIds. The private constructor casts each slot and attaches this
 * binding to the root. A dirty flag guarded by the instance lock is set by invalidateAll, cleared
 * by executeBindings and read by hasPendingBindings; nothing is bound, so a rebind only clears it.
 */
package com.melvetix.xingmanage.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvetix.common.view.InputEditext;
import com.melvetix.xingmanage.R;

public class ForgotPasswordBindingImpl extends ForgotPasswordBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id gets a fixed slot from 1 to 7 in the array mapBindings returns, and slot 0 is
        // the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.phoneWrapper, 1);
        sViewsWithIds.put(R.id.et_phone, 2);
        sViewsWithIds.put(R.id.et_forgot_code, 3);
        sViewsWithIds.put(R.id.btn_forgot_code, 4);
        sViewsWithIds.put(R.id.passwordWrapper, 5);
        sViewsWithIds.put(R.id.password, 6);
        sViewsWithIds.put(R.id.btn_confirm, 7);
    }

    /**
     * Starts at -1, with every bit set, and the constructor's call to invalidateAll overwrites it
     * with 1; any nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public ForgotPasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ForgotPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to the parent's parameter order: slot 7 (btn_confirm) comes
        // first and slot 1 (phoneWrapper) last.
        super(bindingComponent, root, 0, (TextView) bindings[7], (Button) bindings[4], (EditText) bindings[3], (InputEditext) bindings[2], (InputEditext) bindings[6], (TextInputLayout) bindings[5], (TextInputLayout) bindings[1]);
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
