/*
 * Declares a binding type that exposes no child views; the protected constructor passes its
 * arguments straight to ViewDataBinding.
 */
package com.melvetix.xingmanage.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class RootOnlyBinding extends ViewDataBinding  {


    protected RootOnlyBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }


}
