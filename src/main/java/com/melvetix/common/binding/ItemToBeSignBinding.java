/*
 * Abstract data binding for one list row, keeping a sign text, the row's LinearLayout and two info
 * texts as final public fields set once by the protected constructor.
 */
package com.melvetix.common.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of the documents to sign.
 */
public abstract class ItemToBeSignBinding extends ViewDataBinding {

    /**
     * signButton, transTimeText and orderIdText are all TextViews, so argument order decides which
     * is which; layout is the only container.
     */
    protected ItemToBeSignBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView signButton
        , LinearLayout layout
        , TextView transTimeText
        , TextView orderIdText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.signButton = signButton;
        this.layout = layout;
        this.transTimeText = transTimeText;
        this.orderIdText = orderIdText;
    }
    public final TextView signButton;
    public final LinearLayout layout;
    public final TextView transTimeText;
    public final TextView orderIdText;
}
