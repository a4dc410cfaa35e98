/*
 * Abstract data binding holding three TextViews (album, cancel and take photo) in final public
 * fields set by the protected constructor.
 */
package com.melvetix.common.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

/**
 * The bottom sheet choosing camera or album.
 */
public abstract class DialogPopPictureBinding extends ViewDataBinding {

    /**
     * All three arguments are TextViews, so passing them out of order still compiles but leaves
     * each field pointing at another row.
     */
    protected DialogPopPictureBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView btnAlbum
        , TextView btnCancel
        , TextView btnTakePhoto
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnAlbum = btnAlbum;
        this.btnCancel = btnCancel;
        this.btnTakePhoto = btnTakePhoto;
    }
    public final TextView btnAlbum;
    public final TextView btnCancel;
    public final TextView btnTakePhoto;
}
