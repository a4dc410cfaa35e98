/*
 * Abstract data binding that keeps the one TextView of its layout in tvContent.
 * ProtocolHintActivity casts its bound view to this type and writes the "content" extra into that
 * field.
 */
package com.melvetix.common.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

/**
 * A page showing one text.
 */
public abstract class ContentBindingBase extends ViewDataBinding {

    protected ContentBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView tvContent
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tvContent = tvContent;
    }
    public final TextView tvContent;
}
