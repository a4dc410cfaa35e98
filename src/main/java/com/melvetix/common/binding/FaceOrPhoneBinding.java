/*
 * Binds a RelativeLayout-rooted layout with a title, a back image, a radio group holding face and
 * phone radio buttons, and a next view typed as TextView. It follows the same
 * construct-then-invalidate path as the other bindings: map the views, pass them typed to the
 * superclass, tag the root, mark it dirty and request a rebind.
 */
package com.melvetix.common.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvetix.common.ResourceIds;

public class FaceOrPhoneBinding extends DialogApproveTypeBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ResourceIds.ViewIds.tv_title, 1);
        sViewsWithIds.put(ResourceIds.ViewIds.image_back, 2);
        // The RadioGroup and its two buttons take consecutive slots 3 to 5, so bindings[3] is the
        // group and bindings[4] and bindings[5] are its buttons.
        sViewsWithIds.put(ResourceIds.ViewIds.radio, 3);
        sViewsWithIds.put(ResourceIds.ViewIds.rb_face, 4);
        sViewsWithIds.put(ResourceIds.ViewIds.rb_phone, 5);
        sViewsWithIds.put(ResourceIds.ViewIds.btn_next, 6);
    }
    // views
    private final RelativeLayout mRootView;

    public FaceOrPhoneBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }
    private FaceOrPhoneBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The arguments run alphabetically by id name: bindings[6] (btn_next) comes first and
        // bindings[1] (tv_title) comes last.
        super(bindingComponent, view, 0
            , (TextView) bindings[6]
            , (ImageView) bindings[2]
            , (RadioGroup) bindings[3]
            , (RadioButton) bindings[4]
            , (RadioButton) bindings[5]
            , (TextView) bindings[1]
            );
        // This root is a RelativeLayout, so the cast and the mRootView type differ from the
        // LinearLayout-rooted bindings.
        this.mRootView = (RelativeLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    private long mDirtyFlags = -1;
    /**
     * Any nonzero value counts as pending, so both the initial -1 and the 1 set by invalidateAll()
     * return true.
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
