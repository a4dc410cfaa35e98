/*
 * Holds the three text views of a material line: amount, name and unit. The generated subclass
 * passes them in this alphabetical order, not in layout order.
 */
package com.melvetix.xingmanage.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class ItemMaterialInfoBinding extends ViewDataBinding  {


    protected ItemMaterialInfoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView tvAmount
        , TextView tvName
        , TextView tvUnit
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tvAmount = tvAmount;
        this.tvName = tvName;
        this.tvUnit = tvUnit;
    }
    public final TextView tvAmount;
    public final TextView tvName;
    public final TextView tvUnit;


}
