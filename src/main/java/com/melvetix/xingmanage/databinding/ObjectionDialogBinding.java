/*
 * Holds the two buttons and the text input of a dialog layout, supplied by the generated subclass
 * in constructor order.
 */
package com.melvetix.xingmanage.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public abstract class ObjectionDialogBinding extends ViewDataBinding  {


    protected ObjectionDialogBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView btnCancel
        , TextView btnSubmit
        , EditText etContent
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnCancel = btnCancel;
        this.btnSubmit = btnSubmit;
        this.etContent = etContent;
    }
    public final TextView btnCancel;
    public final TextView btnSubmit;
    public final EditText etContent;


}
