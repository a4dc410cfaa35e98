/*
 * Holds the change-password screen's submit button and three password wrappers as public final
 * fields, which ActivityChangePwdBindingImpl fills after finding the views in its layout.
 */
package com.melvetix.xingmanage.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

public abstract class ActivityChangePwdBinding extends ViewDataBinding  {


    /**
     * Views arrive already found, and the subclass passes them in this parameter order, which
     * differs from their slot numbers in its bindings array.
     */
    protected ActivityChangePwdBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView btnSubmit
        , TextInputLayout confirmPasswordWrapper
        , TextInputLayout newPasswordWrapper
        , TextInputLayout oldPasswordWrapper
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnSubmit = btnSubmit;
        this.confirmPasswordWrapper = confirmPasswordWrapper;
        this.newPasswordWrapper = newPasswordWrapper;
        this.oldPasswordWrapper = oldPasswordWrapper;
    }
    public final TextView btnSubmit;
    public final TextInputLayout confirmPasswordWrapper;
    public final TextInputLayout newPasswordWrapper;
    public final TextInputLayout oldPasswordWrapper;


}
