/*
 * Binds a profile menu layout of one image and nine text views. A static table gives each view id
 * a slot, the public constructor fills an 11-slot array from the root view, and the private
 * constructor hands slots 1 to 10 to the parent and keeps slot 0 as the root layout. Dirty flags
 * start with every bit set, are reset to 1 by invalidateAll, and are taken and zeroed under a lock
 * by executeBindings. No data is written into the views here, so a rebind only clears the pending
 * state that hasPendingBindings reports.
 */
package com.melvetix.common.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.melvetix.common.ResourceIds;

public class ProfileMenuBinding extends AbstractProfileMenuBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its index in the bindings array; index 0 is left for the root layout
     * that the constructor reads, which is why 11 slots are mapped.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(ResourceIds.ViewIds.image, 1);
        viewsWithIds.put(ResourceIds.ViewIds.tv_name, 2);
        viewsWithIds.put(ResourceIds.ViewIds.tv_phone, 3);
        viewsWithIds.put(ResourceIds.ViewIds.tv_project, 4);
        viewsWithIds.put(ResourceIds.ViewIds.tv_approve_manager, 5);
        viewsWithIds.put(ResourceIds.ViewIds.tv_tobe_sgin_receipt, 6);
        viewsWithIds.put(ResourceIds.ViewIds.tv_material_report, 7);
        viewsWithIds.put(ResourceIds.ViewIds.tv_financial_statements, 8);
        viewsWithIds.put(ResourceIds.ViewIds.tv_modify_pwd, 9);
        viewsWithIds.put(ResourceIds.ViewIds.tv_setting, 10);
    }
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    public ProfileMenuBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }

    private ProfileMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not the slot numbers: slot 5
        // (tv_approve_manager) is the second view passed and slot 2 (tv_name) the sixth. A new
        // view needs an entry both in the table and in this list.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[6]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a first rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step keeps a concurrent invalidateAll from
        // being lost between the read and the reset.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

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
}
