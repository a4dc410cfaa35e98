/*
 * Answers every data-binding lookup with nothing: no binding for a view or view array, layout id 0
 * for any tag, and no dependent mappers.
 */
package com.belvalin.android.library.basic;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The base library binds none of its own layouts, so this mapper maps nothing.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A new empty list on each call, so a caller that adds to it changes nothing shared.
        return new ArrayList<>();
    }
}
