/*
 * Maps this module's data-binding layouts to their binding classes. getDataBinder turns a layout
 * resource id into a local index through LAYOUT_IDS and checks the root view's tag against the one
 * tag string allowed for that layout. It then builds the matching binding. getLayoutId does the
 * reverse lookup, from a tag string to a layout id, through LayoutTagMap. collectDependencies
 * lists the base-adapters mapper and the basic library's mapper as further mappers to consult.
 */
package com.melvetix.common;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.melvetix.common.binding.AuthTypeBinding;
import com.melvetix.common.binding.ConfirmDialogBinding;
import com.melvetix.common.binding.ContentBinding;
import com.melvetix.common.binding.FaceOrPhoneBinding;
import com.melvetix.common.binding.IdentityVerifyBinding;
import com.melvetix.common.binding.PaymentMethodBinding;
import com.melvetix.common.binding.PdfViewBinding;
import com.melvetix.common.binding.PhotoPickBinding;
import com.melvetix.common.binding.ProfileMenuBinding;
import com.melvetix.common.binding.SignDocumentBinding;
import com.melvetix.common.binding.WebViewBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps each layout resource id to a local index from 1 to 11; SparseIntArray.get gives 0 for
     * an unknown id, which getDataBinder reads as not in this table.
     */
    private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(11);

    static {
        // Indexes must stay positive, unique and equal to the switch cases below. A new layout
        // needs an entry here, a matching case, and its tag in LayoutTagMap.
        LAYOUT_IDS.put(R.layout.activity_approve_face_type, 1);
        LAYOUT_IDS.put(R.layout.activity_approve_manager, 2);
        LAYOUT_IDS.put(R.layout.activity_approve_phone, 3);
        LAYOUT_IDS.put(R.layout.activity_h5, 4);
        LAYOUT_IDS.put(R.layout.activity_protocol_hint, 5);
        LAYOUT_IDS.put(R.layout.activity_x5_webview, 6);
        LAYOUT_IDS.put(R.layout.dialog_approve_type, 7);
        LAYOUT_IDS.put(R.layout.dialog_pop_picture, 8);
        LAYOUT_IDS.put(R.layout.dialog_title_confirm, 9);
        LAYOUT_IDS.put(R.layout.item_to_be_sign, 10);
        LAYOUT_IDS.put(R.layout.pop_drawerlayout, 11);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: R.layout.activity_h5 gives 4 and leads to case 4; a layout missing from the
        // table gives 0 and falls through to null.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if(localizedLayoutId > 0) {
            Object tag = view.getTag();
            // The id says the layout is in this table, so an untagged root fails loudly instead of
            // returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag string for its layout and builds that layout's
            // binding class from the same view.
            switch(localizedLayoutId) {
                case  1: {
                    if("layout/activity_approve_face_type_0".equals(tag)) {
                        return new PaymentMethodBinding(bindingComponent, view);
                    }
                    // Any other tag throws, naming the layout and the tag received, rather than
                    // building a binding over the wrong view tree.
                    throw new IllegalArgumentException("The tag for activity_approve_face_type is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/activity_approve_manager_0".equals(tag)) {
                        return new AuthTypeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_approve_manager is invalid. Received: " + tag);
                }
                case  3: {
                    if("layout/activity_approve_phone_0".equals(tag)) {
                        return new IdentityVerifyBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_approve_phone is invalid. Received: " + tag);
                }
                case  4: {
                    if("layout/activity_h5_0".equals(tag)) {
                        return new WebViewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_h5 is invalid. Received: " + tag);
                }
                case  5: {
                    if("layout/activity_protocol_hint_0".equals(tag)) {
                        return new ContentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_protocol_hint is invalid. Received: " + tag);
                }
                case  6: {
                    if("layout/activity_x5_webview_0".equals(tag)) {
                        return new PdfViewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_x5_webview is invalid. Received: " + tag);
                }
                case  7: {
                    if("layout/dialog_approve_type_0".equals(tag)) {
                        return new FaceOrPhoneBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_approve_type is invalid. Received: " + tag);
                }
                case  8: {
                    if("layout/dialog_pop_picture_0".equals(tag)) {
                        return new PhotoPickBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_pop_picture is invalid. Received: " + tag);
                }
                case  9: {
                    if("layout/dialog_title_confirm_0".equals(tag)) {
                        return new ConfirmDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_title_confirm is invalid. Received: " + tag);
                }
                case  10: {
                    if("layout/item_to_be_sign_0".equals(tag)) {
                        return new SignDocumentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_to_be_sign is invalid. Received: " + tag);
                }
                case  11: {
                    if("layout/pop_drawerlayout_0".equals(tag)) {
                        return new ProfileMenuBinding(bindingComponent, view);
                    }
                    // The last case follows the same pattern; past it, no index from LAYOUT_IDS is
                    // left unhandled.
                    throw new IllegalArgumentException("The tag for pop_drawerlayout is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for ids not in LAYOUT_IDS, since every case above returns or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array of root views gives null.
        if(views == null || views.length == 0) {
            return null;
        }
        // Only a known layout whose first view has no tag throws; every other path returns null.
        if(LAYOUT_IDS.get(layoutId) > 0) {
            if(views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0, the same as a tag not in the table.
        if(tag == null) {
            return 0;
        }
        // Example: "layout/activity_h5_0" gives R.layout.activity_h5, while an unknown string
        // gives 0.
        Integer tmpVal = LayoutTagMap.LAYOUT_TAGS.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Sized for the two mappers added below; the base-adapters one comes first, then the basic
        // library's.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.belvalin.android.library.basic.DataBinderMapperImpl());
        return result;
    }
    /**
     * A holder class, so the tag table is built only when getLayoutId first gets a non-null tag.
     */
    private static class LayoutTagMap {
        /**
         * Keys are the same tag strings that getDataBinder checks, and values are the layout ids
         * in LAYOUT_IDS, so the two tables must list the same eleven layouts.
         */
        final static HashMap<String, Integer> LAYOUT_TAGS = new HashMap<String, Integer>(11);

        static {
            // One entry per layout, in the same order as LAYOUT_IDS; a tag changed here must also
            // change in its switch case.
            LAYOUT_TAGS.put("layout/activity_approve_face_type_0", R.layout.activity_approve_face_type);
            LAYOUT_TAGS.put("layout/activity_approve_manager_0", R.layout.activity_approve_manager);
            LAYOUT_TAGS.put("layout/activity_approve_phone_0", R.layout.activity_approve_phone);
            LAYOUT_TAGS.put("layout/activity_h5_0", R.layout.activity_h5);
            LAYOUT_TAGS.put("layout/activity_protocol_hint_0", R.layout.activity_protocol_hint);
            LAYOUT_TAGS.put("layout/activity_x5_webview_0", R.layout.activity_x5_webview);
            LAYOUT_TAGS.put("layout/dialog_approve_type_0", R.layout.dialog_approve_type);
            LAYOUT_TAGS.put("layout/dialog_pop_picture_0", R.layout.dialog_pop_picture);
            LAYOUT_TAGS.put("layout/dialog_title_confirm_0", R.layout.dialog_title_confirm);
            LAYOUT_TAGS.put("layout/item_to_be_sign_0", R.layout.item_to_be_sign);
            LAYOUT_TAGS.put("layout/pop_drawerlayout_0", R.layout.pop_drawerlayout);
        }
    }
}
