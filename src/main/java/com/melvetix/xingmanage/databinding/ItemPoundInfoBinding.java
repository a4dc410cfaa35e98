/*
 * Binds a scale-reading row: a checkbox, date, gross and tare text inside an inner LinearLayout,
 * under a separate root LinearLayout. mapBindings fills 6 slots, the root at 0 and the five ids at
 * 1 to 5, and the constructor casts each slot to its field. Without variables, invalidateAll,
 * executeBindings and hasPendingBindings only manage one flag.
 */
package com.melvetix.xingmanage.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvetix.xingmanage.R;

public class ItemPoundInfoBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // itemLayout is slot 1, distinct from the root LinearLayout in slot 0.
        sViewsWithIds.put(R.id.item_layout, 1);
        sViewsWithIds.put(R.id.check_box, 2);
        sViewsWithIds.put(R.id.date_text, 3);
        sViewsWithIds.put(R.id.gross_text, 4);
        sViewsWithIds.put(R.id.tare_text, 5);
    }

    public final CheckBox checkBox;
    public final TextView dateText;
    public final TextView grossText;
    public final LinearLayout itemLayout;
    public final TextView tareText;

    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public ItemPoundInfoBinding(DataBindingComponent bindingComponent, View root) {
        // 6 slots: the root plus five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemPoundInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.checkBox = (CheckBox) bindings[2];
        this.dateText = (TextView) bindings[3];
        this.grossText = (TextView) bindings[4];
        // Both itemLayout and rootLayout are LinearLayout, so swapping slots 0 and 1 would not
        // throw, it would silently expose the root as itemLayout.
        this.itemLayout = (LinearLayout) bindings[1];
        this.tareText = (TextView) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root's tag is cleared before setRootTag stores this binding on it.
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
            // Non-zero from construction until the first executeBindings pass.
            if (mDirtyFlags != 0)  {
                return true;
            }
        }
        return false;
    }

}
