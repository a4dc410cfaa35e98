/*
 * Holds typed references to an order row's image and five text views. The generated subclass pulls
 * them from its bindings array and must pass them in exactly the order this constructor lists
 * them. The fields are final, so they are fixed once the binding is built.
 */
package com.melvetix.xingmanage.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ItemMainBinding extends ViewDataBinding  {


    protected ItemMainBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView ivOrderType
        , TextView tvDescribe
        , TextView tvOrderId
        , TextView tvOrderLabel
        , TextView tvProjectName
        , TextView tvTransportType
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivOrderType = ivOrderType;
        this.tvDescribe = tvDescribe;
        this.tvOrderId = tvOrderId;
        this.tvOrderLabel = tvOrderLabel;
        this.tvProjectName = tvProjectName;
        this.tvTransportType = tvTransportType;
    }
    public final ImageView ivOrderType;
    public final TextView tvDescribe;
    public final TextView tvOrderId;
    public final TextView tvOrderLabel;
    public final TextView tvProjectName;
    public final TextView tvTransportType;


}
