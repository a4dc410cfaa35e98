package com.belvalin.android.library.basic.listener;

import android.databinding.ViewDataBinding;

/**
 * Binds one row of a list page and takes its clicks.
 */
public interface ItemBinder<T, B extends ViewDataBinding> {

    void onBindItem(B binding, T data, int position);

    void onItemClick(T data, int position);
}
