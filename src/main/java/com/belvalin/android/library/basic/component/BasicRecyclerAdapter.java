/*
 * Generic list adapter: subclasses supply a row layout per position, and the adapter inflates it
 * and builds the holder by reflection from its own type arguments. The value from getViewType
 * serves as both view type and layout id, so rows with the same layout share recycled holders.
 * Binding hands each item and its position to the holder's bindViewHolder.
 */
package com.belvalin.android.library.basic.component;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose view type is the row layout (getViewType). Rows get a holder of the class
 * named by the type argument H, made with its (View) constructor (inner holder classes included).
 */
public abstract class BasicRecyclerAdapter<T, H extends BasicRecyclerHolder<T>> extends RecyclerView.Adapter<H> {

    protected Context mContext;
    private List<T> mData = new ArrayList<>();

    public BasicRecyclerAdapter(Context context) {
        this.mContext = context;
    }

    public abstract int getViewType(int position);

    public void setData(List<T> data) {
        // Keeps its own copy, so later edits to the caller's list don't reach the adapter; null
        // becomes an empty list.
        mData = data != null ? new ArrayList<>(data) : new ArrayList<>();
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout id that getViewType returned.
        View view = LayoutInflater.from(mContext).inflate(viewType, parent, false);
        try {
            // Uses the first declared constructor; one with two parameters is taken as an inner
            // holder class, whose hidden first argument is the enclosing adapter.
            Constructor<?> constructor = holderClass().getDeclaredConstructors()[0];
            constructor.setAccessible(true);
            Object holder = constructor.getParameterTypes().length == 2
                    ? constructor.newInstance(this, view) : constructor.newInstance(view);
            @SuppressWarnings("unchecked")
            H result = (H) holder;
            return result;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create the holder of " + getClass().getName(), e);
        }
    }

    @Override
    public void onBindViewHolder(H holder, int position) {
        holder.bindViewHolder(mData.get(position), position);
    }

    private Class<?> holderClass() {
        Class<?> type = getClass();
        // Walks up to the class that directly extends BasicRecyclerAdapter, so a subclass of a
        // subclass still finds H.
        while (type.getSuperclass() != BasicRecyclerAdapter.class) {
            type = type.getSuperclass();
        }
        // Index 1 is H; index 0 is the item type T.
        Type holder = ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[1];
        // A parameterized holder such as Holder<Foo> is reduced to its raw class so it can be
        // constructed.
        return (Class<?>) (holder instanceof ParameterizedType ? ((ParameterizedType) holder).getRawType() : holder);
    }
}
