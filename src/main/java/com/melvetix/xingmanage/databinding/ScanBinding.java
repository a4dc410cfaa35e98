/*
 * Holds final references to ten views of one layout: a SurfaceView, a ViewfinderView from the
 * com.king.zxing library, four ImageViews, two LinearLayouts, a BLRecyclerView and a TextView.
 * ScanBindingImpl resolves them and passes them in once through the protected constructor, and
 * afterwards the public fields give direct access without further lookups.
 */
package com.melvetix.xingmanage.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.king.zxing.ViewfinderView;
import com.belvalin.android.library.uikit.recyclerview.BLRecyclerView;

public abstract class ScanBinding extends ViewDataBinding  {


    /**
     * The parameters are in alphabetical order of field name, not in layout order, so the subclass
     * maps each slot to its position by hand; the four ImageView parameters can be swapped without
     * a compile error.
     */
    protected ScanBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView btnSave
        , LinearLayout header
        , ImageView imageBack
        , ImageView imageDown
        , ImageView imageUp
        , ImageView ivFlash
        , LinearLayout llRecord
        , BLRecyclerView recycler
        , SurfaceView surfaceView
        , ViewfinderView viewfinderView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnSave = btnSave;
        this.header = header;
        this.imageBack = imageBack;
        this.imageDown = imageDown;
        this.imageUp = imageUp;
        this.ivFlash = ivFlash;
        this.llRecord = llRecord;
        this.recycler = recycler;
        this.surfaceView = surfaceView;
        this.viewfinderView = viewfinderView;
    }
    public final TextView btnSave;
    public final LinearLayout header;
    public final ImageView imageBack;
    public final ImageView imageDown;
    public final ImageView imageUp;
    public final ImageView ivFlash;
    public final LinearLayout llRecord;
    public final BLRecyclerView recycler;
    public final SurfaceView surfaceView;
    public final ViewfinderView viewfinderView;


}
