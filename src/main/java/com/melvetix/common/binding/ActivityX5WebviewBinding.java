/*
 * Abstract data binding whose only view is a PDFView from the imported pdfviewer library, kept in
 * a final public field set by the protected constructor.
 */
package com.melvetix.common.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.github.barteksc.pdfviewer.PDFView;

/**
 * The PDF viewer screen.
 */
public abstract class ActivityX5WebviewBinding extends ViewDataBinding {

    /**
     * The PDFView arrives already built; this class only keeps the reference.
     */
    protected ActivityX5WebviewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , PDFView pdfView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.pdfView = pdfView;
    }
    public final PDFView pdfView;
}
