/*
 * Lays out MaterialInfo names as equal-width tabs and highlights one of them. Each row's width is
 * computed when the row is created, from the screen width, the spacing and the column count. Bind
 * marks the row at selectedItem as selected and wires a click on its name to the registered
 * HeaderItemClickListener. Clicks do not move the highlight themselves: the caller does that with
 * setSelectedItem, which redraws all rows.
 */
package com.melvetix.xingmanage.ui.edit;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvalin.android.library.basic.utils.DisplayUtils;
import com.belvalin.android.library.basic.utils.ViewUtils;
import com.melvetix.common.entity.original.MaterialInfo;
import com.melvetix.xingmanage.R;
import com.melvetix.xingmanage.databinding.ItemHeaderEditBinding;

import java.util.ArrayList;
import java.util.List;

public class HeaderAdapter extends RecyclerView.Adapter {
    private Context context;
    private int columns;
    private int spacing;
    /**
     * Starts at 0, so the first tab is highlighted until setSelectedItem is called.
     */
    private int selectedItem = 0;
    List<MaterialInfo> items = new ArrayList<>();

    public HeaderAdapter(Context context, int spacing, int columns) {
        this.context = context;
        this.spacing = spacing;
        this.columns = columns;
    }


    public class HeaderHolder extends RecyclerView.ViewHolder {

        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }


    public HeaderHolder createHeaderHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(viewType, parent, false);
        //动态生成Item的layoutParams大小保证切分后的尺寸相等
        int width = (DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(spacing * (columns + 1) + 85)) / 3;
        v.getLayoutParams().width = width;
        return new HeaderHolder(v);
    }

    /**
     * 设置选中的item
     */
    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
        notifyDataSetChanged();
    }

    public void bindHeaderHolder(HeaderHolder holder, int position) {
        ItemHeaderEditBinding b = DataBindingUtil.bind(holder.itemView);
        // Because setSelectedItem rebinds every row, only the row at selectedItem ends up
        // selected, and none if it is out of range.
        b.tvName.setSelected(selectedItem == position ? true : false);
        ViewUtils.setText(b.tvName, items.get(position).name);
        // The position is captured at bind time; setItems and setSelectedItem redraw every row, so
        // the captured values are refreshed after those calls.
        b.tvName.setOnClickListener(v -> notifyItemClick(position, v));
    }

    public interface HeaderItemClickListener {
        void onItemClick(View v, int position);
    }

    private HeaderItemClickListener itemClickListener;

    private void notifyItemClick(int position, View v) {
        // Without a registered listener a click is ignored.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, position);
        }
    }

    /**
     * activity/fragment 调用这个方法往本地设置点击监听
     */
    public void setItemClickListener(HeaderItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItems(List<MaterialInfo> typeList) {
        items.clear();
        items.addAll(typeList);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_header_edit;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeaderHolder((HeaderHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHeaderHolder(parent, viewType);
    }
}
