/*
 * Row holder base that BasicRecyclerAdapter creates by reflection and fills through
 * bindViewHolder.
 */
package com.belvalin.android.library.basic.component;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BasicRecyclerHolder<T> extends RecyclerView.ViewHolder {

    public BasicRecyclerHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindViewHolder(T data, int position);
}
