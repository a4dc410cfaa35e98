/*
 * Finds the four change-password views by id in one pass over the inflated layout and hands them
 * to ActivityChangePwdBinding. Its only state is a dirty flag shared by invalidateAll,
 * executeBindings and hasPendingBindings, guarded by a lock on this.
 */
package com.melvetix.xingmanage.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvetix.xingmanage.R;

public class ActivityChangePwdBindingImpl extends ActivityChangePwdBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root,
        // so ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.oldPasswordWrapper, 1);
        sViewsWithIds.put(R.id.newPasswordWrapper, 2);
        sViewsWithIds.put(R.id.confirmPasswordWrapper, 3);
        sViewsWithIds.put(R.id.btn_submit, 4);
    }

    /**
     * Starts non-zero so hasPendingBindings reports true until the first executeBindings clears
     * it.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public ActivityChangePwdBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityChangePwdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the super signature's order: bindings[4] is btn_submit, then the wrappers
        // from slots 3, 2 and 1.
        super(bindingComponent, root, 0, (TextView) bindings[4], (TextInputLayout) bindings[3], (TextInputLayout) bindings[2], (TextInputLayout) bindings[1]);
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
            // Reading and clearing under one lock means an invalidateAll cannot slip between the
            // two steps.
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
