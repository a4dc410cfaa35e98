/*
 * Gathers view ids under one nested holder so code can refer to them as ResourceIds.ViewIds
 * fields. Each field takes the value of the id with the same name, so the values are whatever the
 * build assigns; nothing here sets, checks or changes them. The outer class itself has no members
 * apart from the nested holder.
 */
package com.melvetix.common;

/**
 * Resource ids the common bindings map.
 */
public final class ResourceIds {

    /**
     * Field names match the id names one to one, and the list is kept in alphabetical order.
     * Renaming a field here does not rename the id, and removing an id makes its field fail to
     * compile.
     */
    public static final class ViewIds {
        public static final int btn_alipay = R.id.btn_alipay;
        public static final int btn_cancel = R.id.btn_cancel;
        public static final int btn_esign = R.id.btn_esign;
        public static final int btn_next = R.id.btn_next;
        public static final int btn_send_code = R.id.btn_send_code;
        public static final int btn_sure = R.id.btn_sure;
        public static final int btn_tobe_sign = R.id.btn_tobe_sign;
        public static final int btn_wechat = R.id.btn_wechat;
        public static final int et_card = R.id.et_card;
        public static final int et_code = R.id.et_code;
        public static final int et_name = R.id.et_name;
        public static final int et_phone = R.id.et_phone;
        public static final int image = R.id.image;
        public static final int image_back = R.id.image_back;
        /**
         * Each name must equal the id it reads letter for letter, so spellings such as
         * image_enterprise_lable and tv_tobe_sgin_receipt cannot be changed here alone.
         */
        public static final int image_enterprise_lable = R.id.image_enterprise_lable;
        public static final int image_enterprise_right = R.id.image_enterprise_right;
        public static final int image_personal_lable = R.id.image_personal_lable;
        public static final int image_right = R.id.image_right;
        public static final int layout = R.id.layout;
        public static final int ll_enterprise = R.id.ll_enterprise;
        public static final int ll_personal = R.id.ll_personal;
        /**
         * pdfView is the only camel-case name in the list, because the field follows its id's
         * spelling rather than a naming rule of this class.
         */
        public static final int pdfView = R.id.pdfView;
        public static final int radio = R.id.radio;
        public static final int rb_face = R.id.rb_face;
        public static final int rb_phone = R.id.rb_phone;
        public static final int tv_album = R.id.tv_album;
        public static final int tv_approve_manager = R.id.tv_approve_manager;
        public static final int tv_cancel = R.id.tv_cancel;
        public static final int tv_content = R.id.tv_content;
        public static final int tv_date = R.id.tv_date;
        public static final int tv_document_no = R.id.tv_document_no;
        public static final int tv_enterprise_status = R.id.tv_enterprise_status;
        public static final int tv_enterprise_title = R.id.tv_enterprise_title;
        public static final int tv_financial_statements = R.id.tv_financial_statements;
        public static final int tv_hint = R.id.tv_hint;
        public static final int tv_material_report = R.id.tv_material_report;
        public static final int tv_modify_pwd = R.id.tv_modify_pwd;
        public static final int tv_name = R.id.tv_name;
        public static final int tv_personal_status = R.id.tv_personal_status;
        public static final int tv_personal_title = R.id.tv_personal_title;
        public static final int tv_phone = R.id.tv_phone;
        public static final int tv_photograph = R.id.tv_photograph;
        public static final int tv_project = R.id.tv_project;
        public static final int tv_setting = R.id.tv_setting;
        public static final int tv_status = R.id.tv_status;
        public static final int tv_title = R.id.tv_title;
        public static final int tv_tobe_sgin_receipt = R.id.tv_tobe_sgin_receipt;
        /**
         * Spelled in lower case like its id, unlike the webView field of the web page binding,
         * since these constants follow id names and not binding field names.
         */
        public static final int webview = R.id.webview;
    }
}
