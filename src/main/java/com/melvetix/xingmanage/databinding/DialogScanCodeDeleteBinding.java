/*
 * Holds the scan-code delete dialog's cancel and confirm buttons and its bar code, material name
 * and material number texts as public final fields, set once from found views.
 */
package com.melvetix.xingmanage.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class DialogScanCodeDeleteBinding extends ViewDataBinding  {


    /**
     * All five are TextViews, so callers must pass them in exactly this order; the types cannot
     * catch a mix-up.
     */
    protected DialogScanCodeDeleteBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView btnCancel
        , TextView btnConfirm
        , TextView tvBarCode
        , TextView tvMaterialName
        , TextView tvMaterialNumber
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.tvBarCode = tvBarCode;
        this.tvMaterialName = tvMaterialName;
        this.tvMaterialNumber = tvMaterialNumber;
    }
    public final TextView btnCancel;
    public final TextView btnConfirm;
    public final TextView tvBarCode;
    public final TextView tvMaterialName;
    public final TextView tvMaterialNumber;


}
