/*
 * Holds four BaseView listeners, one for each UserService call. Login delivers a LoginInfoResults,
 * while the SMS, reset and change-password listeners each receive a String, matching the String
 * payload those calls declare.
 */
package com.melvetix.common.callback;

import com.belvalin.android.library.basic.view.BaseView;
import com.melvetix.common.entity.original.LoginInfoResults;

/**
 * View callbacks for UserService results.
 */
public class UserCallbacks {

    public interface LoginCallback extends BaseView {
        void onLoginSuccess(LoginInfoResults userInfo);
    }

    public interface SendSmsCallback extends BaseView {
        void onSendSms(String result);
    }

    public interface ResetPwdCallback extends BaseView {
        void onResetPwd(String result);
    }

    public interface ChangePwdCallback extends BaseView {
        void onChangePwd(String result);
    }
}
