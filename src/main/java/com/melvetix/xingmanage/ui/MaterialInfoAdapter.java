/*
 * Shows material types as a two-level list. Each outer row prints a type name and holds its own
 * inner RecyclerView that lists that type's detail items with name, total amount and unit. The
 * outer holder creates a fresh MaterialSecondaryAdapter on each bind and hands it the type's
 * detail list, using the Context kept by the outer adapter.
 */
package com.melvetix.xingmanage.ui;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.belvalin.android.library.basic.component.BasicRecyclerAdapter;
import com.belvalin.android.library.basic.component.BasicRecyclerHolder;
import com.belvalin.android.library.basic.utils.ResourceUtils;
import com.belvalin.android.library.basic.utils.ViewUtils;
import com.melvetix.common.entity.original.TransportDetail;
import com.melvetix.xingmanage.R;
import com.melvetix.xingmanage.databinding.ItemMaterialFirstBinding;
import com.melvetix.xingmanage.databinding.ItemMaterialInfoBinding;

/**
 * 物料信息
 */
public class MaterialInfoAdapter extends BasicRecyclerAdapter<TransportDetail.MaterialTypeVOSBean,
        MaterialInfoAdapter.MaterialInfoHolder> {
    /**
     * Kept so each outer holder can build the inner adapter and its layout manager.
     */
    public Context context;

    public MaterialInfoAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getViewType(int position) {
        // Every outer row uses item_material_first, whatever the position.
        return R.layout.item_material_first;
    }

    public class MaterialInfoHolder extends BasicRecyclerHolder<TransportDetail.MaterialTypeVOSBean> {
        public MaterialInfoHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(TransportDetail.MaterialTypeVOSBean data, int position) {
            // The binding is taken from the existing item view each time the holder is bound.
            ItemMaterialFirstBinding binding = DataBindingUtil.bind(this.itemView);
            ViewUtils.setText(binding.tvTitle, data.materialTypeName);
            // Each bind builds a new inner adapter and layout manager and adds a divider, so an
            // outer row reused for another type shows only that type's items.
            MaterialSecondaryAdapter materialSecondaryAdapter = new MaterialSecondaryAdapter(context);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            binding.recyclerView.addDivider(ResourceUtils.getDividerColor(), 1);
            // Disabling nested scrolling and focus keeps the inner list from scrolling on its own
            // or taking focus inside the outer list.
            binding.recyclerView.setNestedScrollingEnabled(false);
            binding.recyclerView.setFocusable(false);
            binding.recyclerView.setAdapter(materialSecondaryAdapter);
            materialSecondaryAdapter.setData(data.detailItemVOS);
        }
    }

    /**
     * Inner adapter for one material type's detail items, with one item_material_info row each.
     */
    static class MaterialSecondaryAdapter extends
            BasicRecyclerAdapter<TransportDetail.MaterialTypeVOSBean.DetailItemVOSBean, MaterialSecondaryAdapter.SecondaryHolder> {

        public MaterialSecondaryAdapter(Context context) {
            super(context);

        }

        @Override
        public int getViewType(int position) {
            return R.layout.item_material_info;
        }

        public class SecondaryHolder extends BasicRecyclerHolder<TransportDetail.MaterialTypeVOSBean.DetailItemVOSBean> {

            public SecondaryHolder(View itemView) {
                super(itemView);
            }

            @Override
            public void bindViewHolder(TransportDetail.MaterialTypeVOSBean.DetailItemVOSBean data, int position) {
                ItemMaterialInfoBinding binding = DataBindingUtil.bind(itemView);
                ViewUtils.setText(binding.tvName, data.materialName);
                // totalAmt is turned into text by concatenation with an empty string.
                ViewUtils.setText(binding.tvAmount, "" + data.totalAmt);
                ViewUtils.setText(binding.tvUnit, data.unit);
            }
        }
    }
}
