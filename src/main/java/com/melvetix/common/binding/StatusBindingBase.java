/*
 * Abstract data binding exposing the single TextView of its layout as tvStatus, stored once by the
 * protected constructor after ViewDataBinding takes root and localFieldCount.
 */
package com.melvetix.common.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

/**
 * A page showing one status text.
 */
public abstract class StatusBindingBase extends ViewDataBinding {

    protected StatusBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView tvStatus
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tvStatus = tvStatus;
    }
    public final TextView tvStatus;
}
