/*
 * Holds the scan-code cancel dialog's cancel and confirm TextViews as public final fields, set
 * once by the constructor from views its subclass has already found.
 */
package com.melvetix.xingmanage.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class DialogScanCodeCancelBinding extends ViewDataBinding  {


    protected DialogScanCodeCancelBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView btnCancel
        , TextView btnConfirm
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
    }
    public final TextView btnCancel;
    public final TextView btnConfirm;


}
