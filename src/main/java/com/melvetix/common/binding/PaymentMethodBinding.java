/*
 * Binds a LinearLayout-rooted layout with a card EditText and three ImageViews whose ids start
 * with btn_. mapBindings fills five slots, and the private constructor passes the three images and
 * then the EditText to the superclass. The constructor's invalidateAll() leaves one pending
 * rebind, which executeBindings() consumes by resetting the flag.
 */
package com.melvetix.common.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melvetix.common.ResourceIds;

public class PaymentMethodBinding extends PaymentMethodBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * et_card takes slot 1 and the three btn_ ids take slots 2 to 4. A new id would need the next
     * free slot, 5, and the mapBindings count would need to rise to 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ResourceIds.ViewIds.et_card, 1);
        sViewsWithIds.put(ResourceIds.ViewIds.btn_alipay, 2);
        sViewsWithIds.put(ResourceIds.ViewIds.btn_wechat, 3);
        sViewsWithIds.put(ResourceIds.ViewIds.btn_esign, 4);
    }
    // views
    private final LinearLayout mRootView;

    public PaymentMethodBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }
    private PaymentMethodBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The arguments go alphabetically by id: bindings[2], then bindings[4], then bindings[3],
        // with the slot-1 EditText last.
        super(bindingComponent, view, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[4]
            , (ImageView) bindings[3]
            , (EditText) bindings[1]
            );
        this.mRootView = (LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    /**
     * Starts at -1 so every bit reads dirty. This initializer runs after super returns, so
     * invalidateAll() in the constructor then sets it to 1.
     */
    private long mDirtyFlags = -1;
    @Override
    public boolean hasPendingBindings() {
        // This read uses the same lock that invalidateAll() and executeBindings() use when they
        // write the flag.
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
        // The copy and the reset happen in one synchronized block. An invalidateAll() on another
        // thread therefore lands either before the copy or after the reset, never between them.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
