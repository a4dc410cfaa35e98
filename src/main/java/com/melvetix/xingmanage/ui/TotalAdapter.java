/*
 * Lists material totals with the same row layout as the repair detail items, one row per entry
 * showing material name, total amount and unit.
 */
package com.melvetix.xingmanage.ui;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.belvalin.android.library.basic.component.BasicRecyclerAdapter;
import com.belvalin.android.library.basic.component.BasicRecyclerHolder;
import com.belvalin.android.library.basic.utils.ViewUtils;
import com.melvetix.common.entity.original.TransportDetail;
import com.melvetix.xingmanage.R;
import com.melvetix.xingmanage.databinding.ItemMaterialInfoBinding;

public class TotalAdapter extends BasicRecyclerAdapter<TransportDetail.DetailItemTotalVOSBean, TotalAdapter.TotalHolder> {

    public Context context;

    public TotalAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getViewType(int position) {
        // Every position gets this single layout id, so all rows share one view type.
        return R.layout.item_material_info;
    }

    public class TotalHolder extends BasicRecyclerHolder<TransportDetail.DetailItemTotalVOSBean> {

        public TotalHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(TransportDetail.DetailItemTotalVOSBean data, int position) {
            ItemMaterialInfoBinding binding = DataBindingUtil.bind(itemView);
            ViewUtils.setText(binding.tvName, data.materialName);
            // totalAmt is turned into text by concatenation with an empty string.
            ViewUtils.setText(binding.tvAmount, data.totalAmt + "");
            ViewUtils.setText(binding.tvUnit, data.unit);
        }
    }


}
