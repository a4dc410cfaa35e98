/*
 * Abstract data binding for the verification overview layout, holding four images, two row
 * containers and five texts as final public fields. A concrete subclass supplies every view
 * through the protected constructor, which passes root and localFieldCount to ViewDataBinding. It
 * then stores each view once, and after construction the references never change.
 */
package com.melvetix.common.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The verification overview: the personal row and the enterprise row.
 */
public abstract class ActivityApproveManagerBinding extends ViewDataBinding {

    /**
     * The four ImageView and five TextView parameters each sit next to others of the same type, so
     * argument order alone decides which view lands in which field. The two LinearLayout
     * arguments, llEnterprise and layoutPersonal, can be swapped just as easily.
     */
    protected ActivityApproveManagerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView imageEnterpriseLable
        , ImageView imageEnterpriseRight
        , ImageView ivPersonal
        , ImageView viewGoVerify
        , LinearLayout llEnterprise
        , LinearLayout layoutPersonal
        , TextView tvEnterpriseStatus
        , TextView tvEnterpriseTitle
        , TextView tvHint
        , TextView tvStatus
        , TextView tvName
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageEnterpriseLable = imageEnterpriseLable;
        this.imageEnterpriseRight = imageEnterpriseRight;
        this.ivPersonal = ivPersonal;
        this.viewGoVerify = viewGoVerify;
        this.llEnterprise = llEnterprise;
        this.layoutPersonal = layoutPersonal;
        this.tvEnterpriseStatus = tvEnterpriseStatus;
        this.tvEnterpriseTitle = tvEnterpriseTitle;
        this.tvHint = tvHint;
        this.tvStatus = tvStatus;
        this.tvName = tvName;
    }
    public final ImageView imageEnterpriseLable;
    public final ImageView imageEnterpriseRight;
    public final ImageView ivPersonal;
    public final ImageView viewGoVerify;
    public final LinearLayout llEnterprise;
    public final LinearLayout layoutPersonal;
    public final TextView tvEnterpriseStatus;
    public final TextView tvEnterpriseTitle;
    public final TextView tvHint;
    public final TextView tvStatus;
    public final TextView tvName;
}
