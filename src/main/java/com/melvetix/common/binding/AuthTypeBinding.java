/*
 * Binds a layout whose LinearLayout root holds two rows of views with personal and enterprise ids,
 * each row with a label image, a title, a status text and a trailing image, plus one hint text.
 * The public constructor has mapBindings gather the views into an array, and the private one
 * passes them typed to the superclass. It then tags the root and calls invalidateAll() to mark the
 * binding dirty and request a rebind. executeBindings() only clears that flag, so binding
 * expressions write no view.
 */
package com.melvetix.common.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvetix.common.ResourceIds;

public class AuthTypeBinding extends ActivityApproveManagerBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the 11 ids fill
     * slots 1 to 11 and the array needs 12 entries, which is the count given to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ResourceIds.ViewIds.ll_personal, 1);
        sViewsWithIds.put(ResourceIds.ViewIds.image_personal_lable, 2);
        sViewsWithIds.put(ResourceIds.ViewIds.tv_personal_title, 3);
        sViewsWithIds.put(ResourceIds.ViewIds.tv_personal_status, 4);
        sViewsWithIds.put(ResourceIds.ViewIds.image_right, 5);
        sViewsWithIds.put(ResourceIds.ViewIds.ll_enterprise, 6);
        sViewsWithIds.put(ResourceIds.ViewIds.image_enterprise_lable, 7);
        sViewsWithIds.put(ResourceIds.ViewIds.tv_enterprise_title, 8);
        sViewsWithIds.put(ResourceIds.ViewIds.tv_enterprise_status, 9);
        sViewsWithIds.put(ResourceIds.ViewIds.image_enterprise_right, 10);
        sViewsWithIds.put(ResourceIds.ViewIds.tv_hint, 11);
    }
    // views
    private final LinearLayout mRootView;

    public AuthTypeBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds));
    }
    /**
     * The arguments are ordered by id name alphabetically, not by slot, so bindings[7]
     * (image_enterprise_lable) comes first and bindings[3] (tv_personal_title) comes last. A view
     * of another type under one of these ids throws ClassCastException here.
     */
    private AuthTypeBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (ImageView) bindings[7]
            , (ImageView) bindings[10]
            , (ImageView) bindings[2]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.mRootView = (LinearLayout) bindings[0];
        // Once mapping is done, the root's tag is cleared and setRootTag stores this binding on
        // the view that was passed in.
        this.mRootView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    /**
     * Any nonzero value means a rebind is pending. The -1 set after super() returns marks every
     * bit dirty until invalidateAll() in the constructor narrows it to the single bit 1.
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
