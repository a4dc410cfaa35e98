/*
 * Binds a LinearLayout root holding one android.webkit.WebView, passed as the only view to the
 * superclass. The constructor ends with invalidateAll(), and the later executeBindings() call just
 * resets the dirty flag to 0, so this class sets nothing on the WebView.
 */
package com.melvetix.common.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.melvetix.common.ResourceIds;

public class WebViewBinding extends ActivityH5Binding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ResourceIds.ViewIds.webview, 1);
    }
    // views
    private final LinearLayout mRootView;

    public WebViewBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }
    private WebViewBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The webview id must be a WebView or a subclass of it in the layout; any other type
        // throws ClassCastException.
        super(bindingComponent, view, 0
            , (WebView) bindings[1]
            );
        this.mRootView = (LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    /**
     * The field starts at -1 once super() returns, becomes 1 in invalidateAll() and becomes 0 in
     * executeBindings().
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
