/*
 * Abstract data binding for a form with four EditText inputs (card, code, name, phone), a Button
 * for sending a code and a next-step TextView, all kept as final public fields.
 */
package com.melvetix.common.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The phone verification form.
 */
public abstract class IdentityVerifyBindingBase extends ViewDataBinding {

    /**
     * btnSendCode is a real Button while btnNext is only a TextView. The four EditText parameters
     * share one type, so their order alone decides which input each field holds.
     */
    protected IdentityVerifyBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView btnNext
        , Button btnSendCode
        , EditText etCard
        , EditText etCode
        , EditText etName
        , EditText etPhone
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnNext = btnNext;
        this.btnSendCode = btnSendCode;
        this.etCard = etCard;
        this.etCode = etCode;
        this.etName = etName;
        this.etPhone = etPhone;
    }
    public final TextView btnNext;
    public final Button btnSendCode;
    public final EditText etCard;
    public final EditText etCode;
    public final EditText etName;
    public final EditText etPhone;
}
