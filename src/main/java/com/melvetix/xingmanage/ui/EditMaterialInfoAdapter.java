/*
 * Shows a two-level material list. Each top-level MaterialInfo is bound to an item_material_first
 * row, which holds a title and a nested RecyclerView. That nested list gets a new
 * MaterialSecondaryAdapter filled from the item's childList. Each child row then shows the child's
 * name, totalAmt and accountFlag. The context passed to the constructor is kept so that the inner
 * holder can build the nested adapter and its layout manager.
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
import com.melvetix.common.entity.original.MaterialInfo;
import com.melvetix.xingmanage.R;
import com.melvetix.xingmanage.databinding.ItemMaterialFirstBinding;
import com.melvetix.xingmanage.databinding.ItemMaterialInfoBinding;

public class EditMaterialInfoAdapter extends BasicRecyclerAdapter<MaterialInfo, EditMaterialInfoAdapter.MaterialInfoHolder> {

    /**
     * Kept so that MaterialInfoHolder can create the nested adapter and LinearLayoutManager each
     * time it binds.
     */
    public Context context;

    public EditMaterialInfoAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getViewType(int position) {
        // Every position uses the same view type, with the layout id serving as the type.
        return R.layout.item_material_first;
    }

    public class MaterialInfoHolder extends BasicRecyclerHolder<MaterialInfo> {

        public MaterialInfoHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(MaterialInfo materialInfo, int position) {
            // Binds the data-binding class to the recycled item view so its child views can be
            // reached.
            ItemMaterialFirstBinding binding = DataBindingUtil.bind(itemView);
            ViewUtils.setText(binding.tvTitle, materialInfo.name);

            // Each bind creates a new child adapter and layout manager. The nested list therefore
            // shows this item's childList and not one left over from a recycled row.
            MaterialSecondaryAdapter adapter = new MaterialSecondaryAdapter(context);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            binding.recyclerView.addDivider(ResourceUtils.getDividerColor(), 1);
            // With nested scrolling off, the inner list moves with the outer list instead of
            // scrolling on its own. With focus off, it does not take focus when it is laid out.
            binding.recyclerView.setNestedScrollingEnabled(false);
            binding.recyclerView.setFocusable(false);


            binding.recyclerView.setAdapter(adapter);
            // The adapter is attached first and then filled with the children of the current item.
            adapter.setData(materialInfo.childList);

        }
    }

    /**
     * A static nested class, so it holds no reference to the outer adapter and receives its
     * context explicitly.
     */
    static class MaterialSecondaryAdapter extends BasicRecyclerAdapter<MaterialInfo, MaterialSecondaryAdapter.SecondaryHolder> {

        public MaterialSecondaryAdapter(Context context) {
            super(context);
        }

        @Override
        public int getViewType(int position) {
            return R.layout.item_material_info;
        }

        public class SecondaryHolder extends BasicRecyclerHolder<MaterialInfo> {

            public SecondaryHolder(View itemView) {
                super(itemView);
            }

            @Override
            public void bindViewHolder(MaterialInfo materialInfo, int position) {
                ItemMaterialInfoBinding binding = DataBindingUtil.bind(itemView);
                ViewUtils.setText(binding.tvName, materialInfo.name);
                // Concatenating with an empty string turns totalAmt into text, so setText receives
                // a String.
                ViewUtils.setText(binding.tvAmount, "" + materialInfo.totalAmt);
                ViewUtils.setText(binding.tvUnit, materialInfo.accountFlag);
            }
        }

    }
}
