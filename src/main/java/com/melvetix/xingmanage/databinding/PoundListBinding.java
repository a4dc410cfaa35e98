/*
 * Holds final references to four views of one layout: two TextViews, a BLRecyclerView and a
 * LinearLayout. PoundListBindingImpl supplies them once through the protected constructor.
 */
package com.melvetix.xingmanage.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalin.android.library.uikit.recyclerview.BLRecyclerView;

public abstract class PoundListBinding extends ViewDataBinding  {


    /**
     * Views arrive in alphabetical order of field name and are stored unchanged.
     */
    protected PoundListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView btnPound
        , LinearLayout llNoData
        , BLRecyclerView recycler
        , TextView tvNumberPlate
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnPound = btnPound;
        this.llNoData = llNoData;
        this.recycler = recycler;
        this.tvNumberPlate = tvNumberPlate;
    }
    public final TextView btnPound;
    public final LinearLayout llNoData;
    public final BLRecyclerView recycler;
    public final TextView tvNumberPlate;


}
