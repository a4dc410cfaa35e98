/*
 * Abstract data binding that exposes the single WebView of its layout through a final public
 * field, set once by the protected constructor after ViewDataBinding receives root and
 * localFieldCount.
 */
package com.melvetix.common.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.webkit.WebView;

/**
 * The web page screen.
 */
public abstract class ActivityH5Binding extends ViewDataBinding {

    protected ActivityH5Binding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , WebView webView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
    }
    public final WebView webView;
}
