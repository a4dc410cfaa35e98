/*
 * Holds a sort list row's container, name label and indicator view as public final fields, set
 * once from views a subclass has found.
 */
package com.melvetix.xingmanage.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ItemEditSortBinding extends ViewDataBinding  {


    /**
     * Order here is container, label, indicator; their slots in ItemEditSortBindingImpl are 1, 3
     * and 2.
     */
    protected ItemEditSortBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout llItem
        , TextView tvName
        , View viewIndicator
    ) {
        super(bindingComponent, root, localFieldCount);
        this.llItem = llItem;
        this.tvName = tvName;
        this.viewIndicator = viewIndicator;
    }
    public final LinearLayout llItem;
    public final TextView tvName;
    public final View viewIndicator;


}
