/*
 * Binds a LinearLayout-rooted layout with three TextViews whose ids name photograph, album and
 * cancel. The constructor maps four slots, hands the texts to the superclass in id-name order and
 * tags the root. It ends with invalidateAll(), whose dirty flag the executeBindings() pass clears.
 */
package com.melvetix.common.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvetix.common.ResourceIds;

public class PhotoPickBinding extends DialogPopPictureBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * tv_photograph, tv_album and tv_cancel take slots 1, 2 and 3 in the order they are declared;
     * the root takes slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ResourceIds.ViewIds.tv_photograph, 1);
        sViewsWithIds.put(ResourceIds.ViewIds.tv_album, 2);
        sViewsWithIds.put(ResourceIds.ViewIds.tv_cancel, 3);
    }
    // views
    private final LinearLayout mRootView;

    public PhotoPickBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }
    private PhotoPickBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The arguments are alphabetical by id: album (2), cancel (3), photograph (1).
        super(bindingComponent, view, 0
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        this.mRootView = (LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    /**
     * The field is set to -1 once super() returns. The constructor's invalidateAll() then replaces
     * it with 1, and executeBindings() replaces that with 0.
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
        // The flags are swapped to 0 under the lock, so hasPendingBindings() then returns false.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
