/*
 * Holds final references to seven views of one layout: five TextViews, an ImageView and a
 * LinearLayout. ProfileBindingImpl looks them up and passes them to the protected constructor,
 * which stores each one; callers then reach the views through these public fields.
 */
package com.melvetix.xingmanage.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ProfileBinding extends ViewDataBinding  {


    /**
     * The three leading TextView parameters share one type, so a caller must match each of them by
     * position; the compiler cannot catch a swap.
     */
    protected ProfileBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView btnLogout
        , TextView btnPrivacyAgreement
        , TextView btnUserAgreement
        , ImageView image
        , LinearLayout layout
        , TextView tvName
        , TextView tvVersion
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnLogout = btnLogout;
        this.btnPrivacyAgreement = btnPrivacyAgreement;
        this.btnUserAgreement = btnUserAgreement;
        this.image = image;
        this.layout = layout;
        this.tvName = tvName;
        this.tvVersion = tvVersion;
    }
    public final TextView btnLogout;
    public final TextView btnPrivacyAgreement;
    public final TextView btnUserAgreement;
    public final ImageView image;
    public final LinearLayout layout;
    public final TextView tvName;
    public final TextView tvVersion;


}
