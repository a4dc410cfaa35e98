/*
 * Abstract data binding for the profile menu layout that keeps direct references to its avatar
 * image and nine text rows. A concrete subclass passes the inflated root and each view into the
 * protected constructor. That constructor hands root and localFieldCount to ViewDataBinding and
 * stores each view in a final public field, so callers read the views without any lookup.
 */
package com.melvetix.common.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The personal menu popup on the main screen.
 */
public abstract class AbstractProfileMenuBinding extends ViewDataBinding {

    /**
     * Views are taken in the same order the fields are assigned below. Swapping two TextView
     * arguments still compiles but leaves each field pointing at the other row.
     */
    protected AbstractProfileMenuBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView avatarImage
        , TextView approveItem
        , TextView tvFinancialStatements
        , TextView completedItem
        , TextView changePasswordItem
        , TextView nameText
        , TextView mobileText
        , TextView tvProject
        , TextView settingsItem
        , TextView toBeSignItem
    ) {
        // Java requires the superclass call first; localFieldCount passes through unchanged.
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.approveItem = approveItem;
        this.tvFinancialStatements = tvFinancialStatements;
        this.completedItem = completedItem;
        this.changePasswordItem = changePasswordItem;
        this.nameText = nameText;
        this.mobileText = mobileText;
        this.tvProject = tvProject;
        this.settingsItem = settingsItem;
        this.toBeSignItem = toBeSignItem;
    }
    public final ImageView avatarImage;
    public final TextView approveItem;
    public final TextView tvFinancialStatements;
    public final TextView completedItem;
    public final TextView changePasswordItem;
    public final TextView nameText;
    public final TextView mobileText;
    public final TextView tvProject;
    public final TextView settingsItem;
    public final TextView toBeSignItem;
}
