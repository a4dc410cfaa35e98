/*
 * Looks up the six views that have ids, plus the root LinearLayout of a layout, and hands them to
 * LoginBinding. mapBindings fills a 7-slot array, using sViewsWithIds to place each view by its
 * id. The private constructor casts the slots, clears the root's tag and attaches this binding to
 * the root. One dirty flag records whether a rebind is pending; no expressions are bound, so
 * executeBindings only resets it.
 */
package com.melvetix.xingmanage.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvetix.common.view.InputEditext;
import com.melvetix.xingmanage.R;

public class LoginBindingImpl extends LoginBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.usernameWrapper, 1);
        sViewsWithIds.put(R.id.username, 2);
        sViewsWithIds.put(R.id.passwordWrapper, 3);
        sViewsWithIds.put(R.id.password, 4);
        sViewsWithIds.put(R.id.btn_login, 5);
        sViewsWithIds.put(R.id.btn_forgot_pwd, 6);
    }

    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public LoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 7 is one root slot plus the six ids in sViewsWithIds, and every index in the
        // table must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 (btn_forgot_pwd) is passed first and slot 1 (usernameWrapper) last, following
        // LoginBinding's alphabetical parameter order.
        super(bindingComponent, root, 0, (TextView) bindings[6], (TextView) bindings[5], (InputEditext) bindings[4], (TextInputLayout) bindings[3], (InputEditext) bindings[2], (TextInputLayout) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        // Written under the same lock that executeBindings() and hasPendingBindings() take, so they
        // read the long consistently.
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
