/*
 * Holds the edit header's type list, a RecyclerView, and its unit label as public final fields,
 * set once from views a subclass has already found.
 */
package com.melvetix.xingmanage.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public abstract class HeaderEditBinding extends ViewDataBinding  {


    /**
     * The list precedes the label here, the reverse of their slot order.
     */
    protected HeaderEditBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView rvType
        , TextView tvUnit
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rvType = rvType;
        this.tvUnit = tvUnit;
    }
    public final RecyclerView rvType;
    public final TextView tvUnit;


}
