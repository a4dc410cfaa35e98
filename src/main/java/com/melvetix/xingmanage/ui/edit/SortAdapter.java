/*
 * Single-selection list of MaterialInfo names. The row at defItem is drawn selected with its
 * indicator visible, and every other row is unselected with the indicator hidden. A click reports
 * the row's current layout position to the SortItemClickListener. The highlight moves only when
 * the caller passes a position to setDefSelect, which redraws every row.
 */
package com.melvetix.xingmanage.ui.edit;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.belvalin.android.library.basic.component.BasicRecyclerAdapter;
import com.belvalin.android.library.basic.component.BasicRecyclerHolder;
import com.belvalin.android.library.basic.utils.ViewUtils;
import com.melvetix.common.entity.original.MaterialInfo;
import com.melvetix.xingmanage.R;
import com.melvetix.xingmanage.databinding.ItemEditSortBinding;

public class SortAdapter extends BasicRecyclerAdapter<MaterialInfo, SortAdapter.SortHolder> {

    public interface SortItemClickListener {
        void onItemClick(View view, int position);
    }

    private SortItemClickListener mItemClickListener;

    public SortAdapter(Context context) {
        super(context);
    }

    /**
     * Starts at 0, so the first row is highlighted before any setDefSelect call.
     */
    private int defItem = 0;

    @Override
    public int getViewType(int position) {
        return R.layout.item_edit_sort;
    }

    public class SortHolder extends BasicRecyclerHolder<MaterialInfo> {

        public SortHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(MaterialInfo sortInfo, int position) {
            ItemEditSortBinding b = DataBindingUtil.bind(itemView);
            ViewUtils.setText(b.tvName, sortInfo.name);
            b.llItem.setSelected(defItem == position);
            b.viewIndicator.setVisibility(defItem == position ? View.VISIBLE : View.INVISIBLE);
            b.llItem.setOnClickListener(view -> {
                if (mItemClickListener != null) {
                    // getLayoutPosition is read at click time, so it reports where the row is laid
                    // out then rather than the position it was bound with.
                    mItemClickListener.onItemClick(view, getLayoutPosition());
                }
            });
        }
    }

    public void setDefSelect(int position) {
        this.defItem = position;
        // Redrawing every row clears the old highlight as well as drawing the new one.
        notifyDataSetChanged();
    }

    /**
     * activity/fragment 调用这个方法往本地设置点击监听
     */
    public void setItemClickListener(SortItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }
}
