/*
 * Holds final references to seven views of one layout: two InputEditext fields, an EditText, a
 * Button, a TextView and two TextInputLayout wrappers. ForgotPasswordBindingImpl finds the views
 * and passes them in once through the protected constructor, and they never change after that.
 */
package com.melvetix.xingmanage.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melvetix.common.view.InputEditext;

public abstract class ForgotPasswordBinding extends ViewDataBinding  {


    /**
     * The parameters are in alphabetical order of field name, not in layout order, so the subclass
     * must pass each view in exactly this position.
     */
    protected ForgotPasswordBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView btnConfirm
        , Button btnForgotCode
        , EditText etForgotCode
        , InputEditext etPhone
        , InputEditext password
        , TextInputLayout passwordWrapper
        , TextInputLayout phoneWrapper
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnConfirm = btnConfirm;
        this.btnForgotCode = btnForgotCode;
        this.etForgotCode = etForgotCode;
        this.etPhone = etPhone;
        this.password = password;
        this.passwordWrapper = passwordWrapper;
        this.phoneWrapper = phoneWrapper;
    }
    public final TextView btnConfirm;
    public final Button btnForgotCode;
    public final EditText etForgotCode;
    public final InputEditext etPhone;
    public final InputEditext password;
    public final TextInputLayout passwordWrapper;
    public final TextInputLayout phoneWrapper;


}
