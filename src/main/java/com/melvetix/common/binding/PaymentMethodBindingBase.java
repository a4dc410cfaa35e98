/*
 * Abstract data binding for a form with one EditText, etCard, and three ImageView buttons, all
 * stored as final public fields by the protected constructor.
 */
package com.melvetix.common.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * The face verification form: id number and the three ways to verify.
 */
public abstract class PaymentMethodBindingBase extends ViewDataBinding {

    /**
     * btnAlipay, btnEsign and btnWechat share the ImageView type, so swapping two of those
     * arguments compiles yet puts the wrong image in each field.
     */
    protected PaymentMethodBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView btnAlipay
        , ImageView btnEsign
        , ImageView btnWechat
        , EditText etCard
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnAlipay = btnAlipay;
        this.btnEsign = btnEsign;
        this.btnWechat = btnWechat;
        this.etCard = etCard;
    }
    public final ImageView btnAlipay;
    public final ImageView btnEsign;
    public final ImageView btnWechat;
    public final EditText etCard;
}
