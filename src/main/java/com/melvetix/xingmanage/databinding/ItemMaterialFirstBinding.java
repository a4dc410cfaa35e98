/*
 * Holds a title TextView and a nested BLRecyclerView for a material group row. The generated
 * subclass supplies both in constructor order.
 */
package com.melvetix.xingmanage.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.belvalin.android.library.uikit.recyclerview.BLRecyclerView;

public abstract class ItemMaterialFirstBinding extends ViewDataBinding  {


    protected ItemMaterialFirstBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , BLRecyclerView recyclerView
        , TextView tvTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
    }
    public final BLRecyclerView recyclerView;
    public final TextView tvTitle;


}
