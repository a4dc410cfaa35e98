/*
 * Declares the one typed view this layout's binding exposes, a TextView that the generated
 * subclass finds and passes in through the constructor.
 */
package com.melvetix.xingmanage.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class ItemHeaderEditBinding extends ViewDataBinding  {


    protected ItemHeaderEditBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView tvName
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tvName = tvName;
    }
    public final TextView tvName;


}
