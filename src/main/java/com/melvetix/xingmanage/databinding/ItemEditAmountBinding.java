/*
 * Holds an editable amount row's amount field, edit icon and name label as public final fields,
 * set once from views a subclass has found.
 */
package com.melvetix.xingmanage.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ItemEditAmountBinding extends ViewDataBinding  {


    /**
     * Parameter order is amount, icon, name, unlike their slot order of 2, 3, 1 in
     * ItemEditAmountBindingImpl.
     */
    protected ItemEditAmountBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , EditText etAmount
        , ImageView ivEdit
        , TextView tvName
    ) {
        super(bindingComponent, root, localFieldCount);
        this.etAmount = etAmount;
        this.ivEdit = ivEdit;
        this.tvName = tvName;
    }
    public final EditText etAmount;
    public final ImageView ivEdit;
    public final TextView tvName;


}
