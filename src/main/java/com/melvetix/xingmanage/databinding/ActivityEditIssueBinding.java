/*
 * Exposes the edit-issue screen's two BLRecyclerView lists and save button as public final fields,
 * set once by the constructor from views found by a subclass.
 */
package com.melvetix.xingmanage.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.belvalin.android.library.uikit.recyclerview.BLRecyclerView;

public abstract class ActivityEditIssueBinding extends ViewDataBinding  {


    /**
     * The views must already be found; nothing here looks them up or checks them.
     */
    protected ActivityEditIssueBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , BLRecyclerView rvMaterial
        , BLRecyclerView rvSort
        , TextView btnSave
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rvMaterial = rvMaterial;
        this.rvSort = rvSort;
        this.btnSave = btnSave;
    }
    public final BLRecyclerView rvMaterial;
    public final BLRecyclerView rvSort;
    public final TextView btnSave;


}
