/*
 * Shows a two-level list of repair fees. Each outer row carries a fee group's title and embeds its
 * own RecyclerView, which InfoAdapter fills with that group's detail items (name, quantity, unit).
 * The outer holder builds a fresh inner adapter on every bind and hands it the group's
 * repairDetailVOS, so the nested list always matches the group bound to that row.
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

public class RepairInfoAdapter extends BasicRecyclerAdapter<TransportDetail.RepairFeeVOSBean, RepairInfoAdapter.RepairTypeHolder>  {

    /**
     * Kept because the inner holder class needs a Context to build the nested adapter and its
     * layout manager.
     */
    public Context context;

    public RepairInfoAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getViewType(int position) {
        return R.layout.item_material_first;
    }

    public class RepairTypeHolder extends BasicRecyclerHolder<TransportDetail.RepairFeeVOSBean> {

        public RepairTypeHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(TransportDetail.RepairFeeVOSBean data, int position) {
            ItemMaterialFirstBinding binding = DataBindingUtil.bind(itemView);
            ViewUtils.setText(binding.tvTitle, data.name);

            InfoAdapter adapter = new InfoAdapter(context);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            binding.recyclerView.addDivider(ResourceUtils.getDividerColor(), 1);
            // Nested scrolling is turned off so scrolling is left to the outer list, and the inner
            // list is made non-focusable so it does not take focus from the outer list.
            binding.recyclerView.setNestedScrollingEnabled(false);
            binding.recyclerView.setFocusable(false);
            binding.recyclerView.setAdapter(adapter);
            // Data is set after the adapter is attached; repairDetailVOS supplies the nested rows
            // for this one group.
            adapter.setData(data.repairDetailVOS);
        }
    }


    /**
     * Static, so it holds no reference to the outer adapter; its Context comes from the caller.
     */
    static class InfoAdapter extends BasicRecyclerAdapter<TransportDetail.RepairFeeVOSBean.RepairDetailVOSBean, InfoAdapter.RepairInfoHolder> {

        public InfoAdapter(Context context) {
            super(context);
        }


        @Override
        public int getViewType(int position) {
            // All detail rows use this single layout id.
            return R.layout.item_material_info;
        }

        public class RepairInfoHolder extends BasicRecyclerHolder<TransportDetail.RepairFeeVOSBean.RepairDetailVOSBean> {

            public RepairInfoHolder(View itemView) {
                super(itemView);
            }

            @Override
            public void bindViewHolder(TransportDetail.RepairFeeVOSBean.RepairDetailVOSBean data, int position) {
                ItemMaterialInfoBinding binding = DataBindingUtil.bind(itemView);
                ViewUtils.setText(binding.tvName, data.name);
                // num is turned into text by concatenation with an empty string.
                ViewUtils.setText(binding.tvAmount, data.num + "");
                ViewUtils.setText(binding.tvUnit, data.unit);
            }
        }
    }

}
