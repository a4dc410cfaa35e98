/*
 * Abstract data binding holding the two button texts and the title and content texts of its layout
 * as final public fields, each stored once by the protected constructor.
 */
package com.melvetix.common.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

/**
 * The title/content dialog with two buttons (the agreements dialog).
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {

    /**
     * All four parameters are TextViews, so only their order tells btnDisagree, btnAgree,
     * tvContent and tvTitle apart.
     */
    protected ActivitySplashBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView btnDisagree
        , TextView btnAgree
        , TextView tvContent
        , TextView tvTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnDisagree = btnDisagree;
        this.btnAgree = btnAgree;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }
    public final TextView btnDisagree;
    public final TextView btnAgree;
    public final TextView tvContent;
    public final TextView tvTitle;
}
