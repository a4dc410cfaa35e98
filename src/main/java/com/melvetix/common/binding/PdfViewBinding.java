/*
 * Binds a layout whose LinearLayout root holds a single PDFView, passed as the only view to the
 * superclass. After construction the binding has one pending rebind, and executeBindings() sets
 * nothing on the PDFView.
 */
package com.melvetix.common.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.github.barteksc.pdfviewer.PDFView;
import com.melvetix.common.ResourceIds;

public class PdfViewBinding extends ActivityX5WebviewBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // pdfView takes slot 1 and the root takes slot 0, which is why mapBindings is given a
        // count of 2.
        sViewsWithIds.put(ResourceIds.ViewIds.pdfView, 1);
    }
    // views
    private final LinearLayout mRootView;

    public PdfViewBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }
    private PdfViewBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The view under pdfView must be a PDFView in the layout; any other type throws
        // ClassCastException here.
        super(bindingComponent, view, 0
            , (PDFView) bindings[1]
            );
        this.mRootView = (LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    /**
     * Starts at -1, is set to 1 by invalidateAll() and is reset to 0 by executeBindings().
     */
    private long mDirtyFlags = -1;
    /**
     * Returns true right after construction, because invalidateAll() leaves the flag at 1 until
     * the data binding framework runs executeBindings().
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
