/*
 * Holds a scan-record row: a swipe container, a delete button and three text fields. The generated
 * subclass passes all five in constructor order.
 */
package com.melvetix.xingmanage.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;

public abstract class ItemScanCodeRecordBinding extends ViewDataBinding  {


    protected ItemScanCodeRecordBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView btnDelete
        , SwipeLayout swipeLayout
        , TextView tvBarCode
        , TextView tvMaterialName
        , TextView tvMaterialNumber
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnDelete = btnDelete;
        this.swipeLayout = swipeLayout;
        this.tvBarCode = tvBarCode;
        this.tvMaterialName = tvMaterialName;
        this.tvMaterialNumber = tvMaterialNumber;
    }
    public final TextView btnDelete;
    /**
     * This is also the row's root view, passed from slot 0.
     */
    public final SwipeLayout swipeLayout;
    public final TextView tvBarCode;
    public final TextView tvMaterialName;
    public final TextView tvMaterialNumber;


}
