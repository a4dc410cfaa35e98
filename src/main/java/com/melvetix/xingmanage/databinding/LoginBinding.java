/*
 * Holds final references to six views of one layout: two InputEditext fields, a TextInputLayout
 * wrapping each of them, and two TextView controls. LoginBindingImpl finds these views and hands
 * them to the protected constructor, which only stores them.
 */
package com.melvetix.xingmanage.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import com.melvetix.common.view.InputEditext;

public abstract class LoginBinding extends ViewDataBinding  {


    /**
     * Argument order, not layout order, decides which field receives which view, so callers must
     * keep this alphabetical sequence.
     */
    protected LoginBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView btnForgotPwd
        , TextView btnLogin
        , InputEditext password
        , TextInputLayout passwordWrapper
        , InputEditext username
        , TextInputLayout usernameWrapper
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnForgotPwd = btnForgotPwd;
        this.btnLogin = btnLogin;
        this.password = password;
        this.passwordWrapper = passwordWrapper;
        this.username = username;
        this.usernameWrapper = usernameWrapper;
    }
    public final TextView btnForgotPwd;
    public final TextView btnLogin;
    public final InputEditext password;
    public final TextInputLayout passwordWrapper;
    public final InputEditext username;
    public final TextInputLayout usernameWrapper;


}
