package com.melvetix.xingmanage.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.melvetix.xingmanage.R;

public class ItemScanCodeRecordBinding2 extends ItemScanCodeRecordBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_delete, 1);
        sViewsWithIds.put(R.id.tv_material_name, 2);
        sViewsWithIds.put(R.id.tv_bar_code, 3);
        sViewsWithIds.put(R.id.tv_material_number, 4);
    }

    private long mDirtyFlags = -1L;

    public ItemScanCodeRecordBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemScanCodeRecordBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (SwipeLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[4]);
        this.swipeLayout.setTag(null);
        setRootTag(root);
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        e();
    }

    @Override
    protected void b()  {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean c() {
        synchronized (this) {
            if (mDirtyFlags != 0)  {
                return true;
            }
        }
        return false;
    }

}
