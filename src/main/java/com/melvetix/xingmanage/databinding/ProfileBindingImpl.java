/*
 * Builds ProfileBinding's view references from a layout rooted in a LinearLayout. sViewsWithIds
 * gives each of seven ids a slot, mapBindings fills an 8-slot array by walking the view tree, and
 * the private constructor casts and reorders the slots for the parent. invalidateAll,
 * executeBindings and hasPendingBindings share one dirty flag under the instance lock; nothing is
 * bound to the views, so the flag only records whether a rebind is pending.
 */
package com.melvetix.xingmanage.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvetix.xingmanage.R;

public class ProfileBindingImpl extends ProfileBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        // The id tv_vsersion fills slot 4, which the constructor passes on as the tvVersion field.
        sViewsWithIds.put(R.id.tv_vsersion, 4);
        sViewsWithIds.put(R.id.btn_logout, 5);
        sViewsWithIds.put(R.id.btn_user_agreement, 6);
        sViewsWithIds.put(R.id.btn_privacy_agreement, 7);
    }

    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public ProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 (btn_logout) goes first, then slot 7 before slot 6 for the two agreement buttons.
        // They are followed by image from slot 2, layout from slot 1, tvName from slot 3 and
        // tvVersion from slot 4.
        super(bindingComponent, root, 0, (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[6], (ImageView) bindings[2], (LinearLayout) bindings[1], (TextView) bindings[3], (TextView) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites any earlier value with 1 and then asks for a rebind, after which executeBindings
     * will take the flag back to 0.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings()  {
        // Swaps the flags out and zeroes them under one lock, so hasPendingBindings() returns false
        // after this until invalidateAll runs again.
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
