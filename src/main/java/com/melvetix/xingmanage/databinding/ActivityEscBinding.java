/*
 * Binds the ESC layout directly, with no abstract parent. It finds eleven views by id in one
 * mapBindings pass and stores them in public final fields. It keeps a single dirty flag that
 * invalidateAll sets, executeBindings clears and hasPendingBindings reads.
 */
package com.melvetix.xingmanage.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melvetix.xingmanage.R;

public class ActivityEscBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id's value is its index in the bindings array; index 0 is reserved for the root
        // LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_version, 1);
        sViewsWithIds.put(R.id.et_content, 2);
        sViewsWithIds.put(R.id.rg_mark, 3);
        sViewsWithIds.put(R.id.btn_text, 4);
        sViewsWithIds.put(R.id.btn_image, 5);
        sViewsWithIds.put(R.id.btn_barcode, 6);
        sViewsWithIds.put(R.id.btn_qr, 7);
        sViewsWithIds.put(R.id.btn_label, 8);
        sViewsWithIds.put(R.id.btn_position, 9);
        sViewsWithIds.put(R.id.btn_selfTest, 10);
        sViewsWithIds.put(R.id.btn_default, 11);
    }

    public final Button btnBarcode;
    public final Button btnDefault;
    public final Button btnImage;
    public final Button btnLabel;
    public final Button btnPosition;
    public final Button btnQr;
    public final Button btnSelfTest;
    public final Button btnText;
    public final EditText etContent;
    public final RadioGroup rgMark;
    public final TextView tvVersion;

    /**
     * -1 makes a pending rebind visible from construction, before invalidateAll sets the flag to
     * 1.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public ActivityEscBinding(DataBindingComponent bindingComponent, View root) {
        // 12 slots hold the root plus the eleven ids above; the constructor reads up to
        // bindings[11], so the array needs all 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityEscBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the view's real type in the layout, or construction throws
        // ClassCastException; for example, bindings[6] is btn_barcode.
        this.btnBarcode = (Button) bindings[6];
        this.btnDefault = (Button) bindings[11];
        this.btnImage = (Button) bindings[5];
        this.btnLabel = (Button) bindings[8];
        this.btnPosition = (Button) bindings[9];
        this.btnQr = (Button) bindings[7];
        this.btnSelfTest = (Button) bindings[10];
        this.btnText = (Button) bindings[4];
        this.etContent = (EditText) bindings[2];
        this.rgMark = (RadioGroup) bindings[3];
        this.tvVersion = (TextView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, since it requests a rebind of this instance.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings()  {
        long dirtyFlags = 0;
        synchronized (this) {
            // Only the flag is reset; nothing else is applied to the views.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0)  {
                return true;
            }
        }
        return false;
    }

}
