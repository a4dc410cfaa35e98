/*
 * Maps this module's data-binding layouts to their binding classes in both directions. A static
 * table turns each layout resource id into a case number from 1 to 26. getDataBinder switches on
 * that number and, after checking the root view's tag string, builds the matching binding.
 * getLayoutId goes the other way, from tag string to resource id, through LayoutTagMap. The table,
 * the switch and the tag map must list the same layouts and tags, or a layout is skipped or
 * rejected. collectDependencies supplies three library mappers alongside this one.
 */
package com.melvetix.xingmanage;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.melvetix.xingmanage.databinding.ActivityChangePwdBindingImpl;
import com.melvetix.xingmanage.databinding.ActivityEscBinding;
import com.melvetix.xingmanage.databinding.ActivityOrderArrangeBinding;
import com.melvetix.xingmanage.databinding.ActivitySplashBinding;
import com.melvetix.xingmanage.databinding.DialogObjectionBinding;
import com.melvetix.xingmanage.databinding.DialogScanCodeCancelBindingImpl;
import com.melvetix.xingmanage.databinding.DialogScanCodeDeleteBindingImpl;
import com.melvetix.xingmanage.databinding.ForgotPasswordBindingImpl;
import com.melvetix.xingmanage.databinding.HeaderEditBindingImpl;
import com.melvetix.xingmanage.databinding.HeaderImageGridBinding;
import com.melvetix.xingmanage.databinding.ItemEditAmountBindingImpl;
import com.melvetix.xingmanage.databinding.ItemEditSortBindingImpl;
import com.melvetix.xingmanage.databinding.ItemHeaderEditBindingImpl;
import com.melvetix.xingmanage.databinding.ItemMainBindingImpl;
import com.melvetix.xingmanage.databinding.ItemMaterialFirstBindingImpl;
import com.melvetix.xingmanage.databinding.ItemMaterialInfoBindingImpl;
import com.melvetix.xingmanage.databinding.ItemMessageBinding;
import com.melvetix.xingmanage.databinding.ItemPoundInfoBinding;
import com.melvetix.xingmanage.databinding.ItemScanCodeRecordBindingImpl;
import com.melvetix.xingmanage.databinding.LoginBindingImpl;
import com.melvetix.xingmanage.databinding.PoundListBindingImpl;
import com.melvetix.xingmanage.databinding.ProfileBindingImpl;
import com.melvetix.xingmanage.databinding.RootOnlyBindingImpl;
import com.melvetix.xingmanage.databinding.ScanBindingImpl;
import com.melvetix.xingmanage.databinding.SortAmountBinding;
import com.melvetix.xingmanage.databinding.WeighingDetailBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    
      /**
       * Maps resource id to case number. An id missing from the table reads as 0, which
       * getDataBinder treats as a layout it does not own, so case numbers start at 1.
       */
      private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(23);

    static {
        // Each number here must equal a case label in getDataBinder; for example activity_login
        // maps to 4, and case 4 builds LoginBindingImpl.
        LAYOUT_IDS.put(R.layout.activity_change_pwd, 1);
        LAYOUT_IDS.put(R.layout.activity_edit_issue, 2);
        LAYOUT_IDS.put(R.layout.activity_forgot_pwd, 3);
        LAYOUT_IDS.put(R.layout.activity_login, 4);
        LAYOUT_IDS.put(R.layout.activity_order_details, 5);
        LAYOUT_IDS.put(R.layout.activity_pound_info, 6);
        LAYOUT_IDS.put(R.layout.activity_project, 7);
        LAYOUT_IDS.put(R.layout.activity_scan_code, 8);
        LAYOUT_IDS.put(R.layout.activity_setting, 9);
        LAYOUT_IDS.put(R.layout.activity_splash, 10);
        LAYOUT_IDS.put(R.layout.dialog_objection, 11);
        LAYOUT_IDS.put(R.layout.dialog_scan_code_cancel, 12);
        LAYOUT_IDS.put(R.layout.dialog_scan_code_delete, 13);
        LAYOUT_IDS.put(R.layout.header_edit, 14);
        LAYOUT_IDS.put(R.layout.item_edit_amount, 15);
        LAYOUT_IDS.put(R.layout.item_edit_sort, 16);
        LAYOUT_IDS.put(R.layout.item_header_edit, 17);
        LAYOUT_IDS.put(R.layout.item_main, 18);
        LAYOUT_IDS.put(R.layout.item_material_first, 19);
        LAYOUT_IDS.put(R.layout.item_material_info, 20);
        LAYOUT_IDS.put(R.layout.item_message, 21);
        LAYOUT_IDS.put(R.layout.item_pound_info, 22);
        LAYOUT_IDS.put(R.layout.item_scan_code_record, 23);
        // Numbers 24 to 26 come after the alphabetical run 1 to 23. A new layout needs the next
        // free number here, a matching case, and a tag entry in LayoutTagMap.
        LAYOUT_IDS.put(R.layout.activity_esc, 24);
        LAYOUT_IDS.put(R.layout.activity_order_arrange, 25);
        LAYOUT_IDS.put(R.layout.header_image_grid, 26);
    }

    /**
     * Returns null when the layout id is not in LAYOUT_IDS. For a known layout it requires the
     * view's tag to equal that layout's tag string ending in _0 and throws otherwise, so a view
     * inflated from another layout, or one whose tag was replaced, fails at once instead of
     * getting the wrong binding.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an unknown key, so a layout id from a library module
        // gives 0 and falls through to the final return null.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if(localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A missing tag throws rather than returning null, so a caller cannot mistake an
            // untagged view for an unknown layout.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                // Case 1: activity_change_pwd is bound with ActivityChangePwdBindingImpl. Any tag
                // other than its _0 string throws IllegalArgumentException, and the message
                // includes the tag received.
                case  1: {
                    if("layout/activity_change_pwd_0".equals(tag)) {
                        return new ActivityChangePwdBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_change_pwd is invalid. Received: " + tag);
                }
                // activity_edit_issue is bound with SortAmountBinding, so here the binding class
                // name does not follow the layout name. Code that looks for this layout's binding
                // must expect SortAmountBinding.
                case  2: {
                    if("layout/activity_edit_issue_0".equals(tag)) {
                        return new SortAmountBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_edit_issue is invalid. Received: " + tag);
                }
                // activity_forgot_pwd gets a ForgotPasswordBindingImpl, whose name also differs
                // from the layout name.
                case  3: {
                    if("layout/activity_forgot_pwd_0".equals(tag)) {
                        return new ForgotPasswordBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_forgot_pwd is invalid. Received: " + tag);
                }
                // Case 4, activity_login: a view tagged layout/activity_login_0 gets a new
                // LoginBindingImpl built on the given component. A view tagged
                // layout/activity_login_1, for example, throws.
                case  4: {
                    if("layout/activity_login_0".equals(tag)) {
                        return new LoginBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                }
                // activity_order_details is bound by WeighingDetailBindingImpl, another pair whose
                // class name differs from the layout name.
                case  5: {
                    if("layout/activity_order_details_0".equals(tag)) {
                        return new WeighingDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_order_details is invalid. Received: " + tag);
                }
                // activity_pound_info is bound by PoundListBindingImpl, not by the
                // ItemPoundInfoBinding of case 22.
                case  6: {
                    if("layout/activity_pound_info_0".equals(tag)) {
                        return new PoundListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_pound_info is invalid. Received: " + tag);
                }
                // activity_project is bound by RootOnlyBindingImpl.
                case  7: {
                    if("layout/activity_project_0".equals(tag)) {
                        return new RootOnlyBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_project is invalid. Received: " + tag);
                }
                // activity_scan_code is bound by ScanBindingImpl, while its record rows use case
                // 23.
                case  8: {
                    if("layout/activity_scan_code_0".equals(tag)) {
                        return new ScanBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_scan_code is invalid. Received: " + tag);
                }
                // activity_setting is bound by ProfileBindingImpl.
                case  9: {
                    if("layout/activity_setting_0".equals(tag)) {
                        return new ProfileBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
                }
                // activity_splash is bound by ActivitySplashBinding itself, not by an Impl class,
                // unlike most of the cases above.
                case  10: {
                    if("layout/activity_splash_0".equals(tag)) {
                        return new ActivitySplashBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                }
                // dialog_objection is bound by DialogObjectionBinding, again a class without the
                // Impl suffix.
                case  11: {
                    if("layout/dialog_objection_0".equals(tag)) {
                        return new DialogObjectionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_objection is invalid. Received: " + tag);
                }
                // dialog_scan_code_cancel is bound by DialogScanCodeCancelBindingImpl.
                case  12: {
                    if("layout/dialog_scan_code_cancel_0".equals(tag)) {
                        return new DialogScanCodeCancelBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_scan_code_cancel is invalid. Received: " + tag);
                }
                // dialog_scan_code_delete is bound by DialogScanCodeDeleteBindingImpl. It differs
                // from case 12 only in layout and class, so the two tags must stay distinct.
                case  13: {
                    if("layout/dialog_scan_code_delete_0".equals(tag)) {
                        return new DialogScanCodeDeleteBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_scan_code_delete is invalid. Received: " + tag);
                }
                // header_edit is bound by HeaderEditBindingImpl. Keep it apart from
                // item_header_edit in case 17, whose tag and class differ.
                case  14: {
                    if("layout/header_edit_0".equals(tag)) {
                        return new HeaderEditBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for header_edit is invalid. Received: " + tag);
                }
                // item_edit_amount is bound by ItemEditAmountBindingImpl.
                case  15: {
                    if("layout/item_edit_amount_0".equals(tag)) {
                        return new ItemEditAmountBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_edit_amount is invalid. Received: " + tag);
                }
                // item_edit_sort is bound by ItemEditSortBindingImpl.
                case  16: {
                    if("layout/item_edit_sort_0".equals(tag)) {
                        return new ItemEditSortBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_edit_sort is invalid. Received: " + tag);
                }
                // item_header_edit is bound by ItemHeaderEditBindingImpl.
                case  17: {
                    if("layout/item_header_edit_0".equals(tag)) {
                        return new ItemHeaderEditBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_header_edit is invalid. Received: " + tag);
                }
                // item_main is bound by ItemMainBindingImpl; its tag is layout/item_main_0.
                case  18: {
                    if("layout/item_main_0".equals(tag)) {
                        return new ItemMainBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_main is invalid. Received: " + tag);
                }
                // item_material_first is bound by ItemMaterialFirstBindingImpl.
                case  19: {
                    if("layout/item_material_first_0".equals(tag)) {
                        return new ItemMaterialFirstBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_material_first is invalid. Received: " + tag);
                }
                // item_material_info is bound by ItemMaterialInfoBindingImpl.
                case  20: {
                    if("layout/item_material_info_0".equals(tag)) {
                        return new ItemMaterialInfoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_material_info is invalid. Received: " + tag);
                }
                // item_message is bound by ItemMessageBinding, without an Impl class.
                case  21: {
                    if("layout/item_message_0".equals(tag)) {
                        return new ItemMessageBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_message is invalid. Received: " + tag);
                }
                // item_pound_info is bound by ItemPoundInfoBinding, without an Impl class.
                case  22: {
                    if("layout/item_pound_info_0".equals(tag)) {
                        return new ItemPoundInfoBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_pound_info is invalid. Received: " + tag);
                }
                // item_scan_code_record is bound by ItemScanCodeRecordBindingImpl.
                case  23: {
                    if("layout/item_scan_code_record_0".equals(tag)) {
                        return new ItemScanCodeRecordBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_scan_code_record is invalid. Received: " + tag);
                }
                // Case 24, activity_esc, is bound by ActivityEscBinding and must stay paired with
                // the 24 put for R.layout.activity_esc.
                case  24: {
                    if("layout/activity_esc_0".equals(tag)) {
                        return new ActivityEscBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_esc is invalid. Received: " + tag);
                }
                // Case 25, activity_order_arrange, is bound by ActivityOrderArrangeBinding.
                case  25: {
                    if("layout/activity_order_arrange_0".equals(tag)) {
                        return new ActivityOrderArrangeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_order_arrange is invalid. Received: " + tag);
                }
                // Case 26, header_image_grid, is bound by HeaderImageGridBinding; it is the
                // highest number in LAYOUT_IDS.
                case  26: {
                    if("layout/header_image_grid_0".equals(tag)) {
                        return new HeaderImageGridBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for header_image_grid is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids missing from LAYOUT_IDS, because every number from 1 to 26
        // in the table has a case above that returns or throws.
        return null;
    }

    /**
     * Multi-root variant. It returns null for a null or empty array, throws when the first view of
     * a known layout has no tag, and otherwise returns null, so none of the layouts above is bound
     * from a view array here.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        // Only the first view's tag is checked; the other views in the array are not looked at.
        if(LAYOUT_IDS.get(layoutId) > 0) {
            if(views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Reverse lookup from tag string to resource id: layout/item_main_0 gives R.layout.item_main,
     * while a null or unknown tag gives 0, the same value used for an unknown layout.
     */
    @Override
    public int getLayoutId(String tag) {
        if(tag == null) {
            return 0;
        }
        // The first access to LayoutTagMap.LAYOUT_TAGS runs that nested class's static
        // initializer, so the tag table is built on the first lookup rather than when this class
        // loads.
        Integer tmpVal = LayoutTagMap.LAYOUT_TAGS.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Returns a new list on each call with mappers from the base adapters library, the basic
     * library package and the common module. None of their layouts is merged into this class's
     * tables.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.belvalin.android.library.basic.DataBinderMapperImpl());
        result.add(new com.melvetix.common.DataBinderMapperImpl());
        return result;
    }
    /**
     * Holds the tag-to-resource-id table. Inside this class only getLayoutId reads it, and its
     * keys must match the tag strings compared in getDataBinder.
     */
    private static class LayoutTagMap {
        final static HashMap<String, Integer> LAYOUT_TAGS = new HashMap<String, Integer>(23);

        static {
            // Each key is the layout name written as layout/<name>_0. A repeated key would
            // overwrite the earlier entry, so each tag must appear once.
            LAYOUT_TAGS.put("layout/activity_change_pwd_0", R.layout.activity_change_pwd);
            LAYOUT_TAGS.put("layout/activity_edit_issue_0", R.layout.activity_edit_issue);
            LAYOUT_TAGS.put("layout/activity_forgot_pwd_0", R.layout.activity_forgot_pwd);
            LAYOUT_TAGS.put("layout/activity_login_0", R.layout.activity_login);
            LAYOUT_TAGS.put("layout/activity_order_details_0", R.layout.activity_order_details);
            LAYOUT_TAGS.put("layout/activity_pound_info_0", R.layout.activity_pound_info);
            LAYOUT_TAGS.put("layout/activity_project_0", R.layout.activity_project);
            LAYOUT_TAGS.put("layout/activity_scan_code_0", R.layout.activity_scan_code);
            LAYOUT_TAGS.put("layout/activity_setting_0", R.layout.activity_setting);
            LAYOUT_TAGS.put("layout/activity_splash_0", R.layout.activity_splash);
            LAYOUT_TAGS.put("layout/dialog_objection_0", R.layout.dialog_objection);
            LAYOUT_TAGS.put("layout/dialog_scan_code_cancel_0", R.layout.dialog_scan_code_cancel);
            LAYOUT_TAGS.put("layout/dialog_scan_code_delete_0", R.layout.dialog_scan_code_delete);
            LAYOUT_TAGS.put("layout/header_edit_0", R.layout.header_edit);
            LAYOUT_TAGS.put("layout/item_edit_amount_0", R.layout.item_edit_amount);
            LAYOUT_TAGS.put("layout/item_edit_sort_0", R.layout.item_edit_sort);
            LAYOUT_TAGS.put("layout/item_header_edit_0", R.layout.item_header_edit);
            LAYOUT_TAGS.put("layout/item_main_0", R.layout.item_main);
            LAYOUT_TAGS.put("layout/item_material_first_0", R.layout.item_material_first);
            LAYOUT_TAGS.put("layout/item_material_info_0", R.layout.item_material_info);
            LAYOUT_TAGS.put("layout/item_message_0", R.layout.item_message);
            LAYOUT_TAGS.put("layout/item_pound_info_0", R.layout.item_pound_info);
            LAYOUT_TAGS.put("layout/item_scan_code_record_0", R.layout.item_scan_code_record);
            // The last three entries match numbers 24 to 26 in LAYOUT_IDS; add a new layout's tag
            // here too, or getLayoutId returns 0 for it.
            LAYOUT_TAGS.put("layout/activity_esc_0", R.layout.activity_esc);
            LAYOUT_TAGS.put("layout/activity_order_arrange_0", R.layout.activity_order_arrange);
            LAYOUT_TAGS.put("layout/header_image_grid_0", R.layout.header_image_grid);
        }
    }
}
