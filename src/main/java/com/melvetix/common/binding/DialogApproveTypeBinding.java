/*
 * Abstract data binding for a choice dialog: a RadioGroup with two RadioButtons, a title, a
 * confirm text and a cancel image, each stored once in a final public field by the protected
 * constructor.
 */
package com.melvetix.common.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * The dialog choosing face or phone verification.
 */
public abstract class DialogApproveTypeBinding extends ViewDataBinding {

    /**
     * btnCancel is an ImageView while btnConfirm is a TextView, so code that handles both buttons
     * alike must use plain View methods. The two RadioButtons share a type and are told apart only
     * by argument order.
     */
    protected DialogApproveTypeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView btnConfirm
        , ImageView btnCancel
        , RadioGroup radio
        , RadioButton rbFace
        , RadioButton rbPhone
        , TextView tvTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnConfirm = btnConfirm;
        this.btnCancel = btnCancel;
        this.radio = radio;
        this.rbFace = rbFace;
        this.rbPhone = rbPhone;
        this.tvTitle = tvTitle;
    }
    public final TextView btnConfirm;
    public final ImageView btnCancel;
    public final RadioGroup radio;
    public final RadioButton rbFace;
    public final RadioButton rbPhone;
    public final TextView tvTitle;
}
