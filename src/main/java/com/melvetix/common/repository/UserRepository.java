/*
 * Single shared entry point for account calls: login, SMS code, password reset and password
 * change. Each method passes its listener and body to UserDataSource with a RequestCallback built
 * on the same listener. onResult forwards the answer to that listener's matching method, and
 * failures use RequestCallback's default handling. Nothing here stores the login result or calls
 * BasicBody.setSession.
 */
package com.melvetix.common.repository;

import com.melvetix.common.callback.RequestCallback;
import com.melvetix.common.callback.UserCallbacks;
import com.melvetix.common.datasource.UserDataSource;
import com.melvetix.common.entity.body.ChangePwdBody;
import com.melvetix.common.entity.body.LoginBody;
import com.melvetix.common.entity.body.ResetPwdBody;
import com.melvetix.common.entity.body.SendSmsBody;
import com.melvetix.common.entity.original.LoginInfoResults;

/**
 * Process-wide singleton that maps each UserDataSource call to its UserCallbacks listener.
 */
public class UserRepository {

    /**
     * Created on the first getInstance call and kept for the rest of the process.
     */
    private static UserRepository instance;

    UserDataSource dataSource = new UserDataSource();

    private UserRepository() {

    }

    /**
     * Checks for null before and after taking the class lock, so concurrent first calls still
     * build only one repository.
     */
    public static UserRepository getInstance() {
        if (instance == null) {
            synchronized (UserRepository.class) {
                if (instance == null) {
                    instance = new UserRepository();
                }
            }
        }

        return instance;
    }

    public void login(UserCallbacks.LoginCallback callback, LoginBody body) {
        // Hands the parsed LoginInfoResults straight to onLoginSuccess, with no caching in this
        // class.
        dataSource.login(callback, body, new RequestCallback<LoginInfoResults>(callback) {
            @Override
            public void onResult(LoginInfoResults loginInfoResults) {
                callback.onLoginSuccess(loginInfoResults);
            }
        });
    }

    /**
     * ApprovePhoneActivity calls this with smsType 3 and starts its countdown only in onSendSms.
     */
    public void sendSms(UserCallbacks.SendSmsCallback callback, SendSmsBody body) {
        dataSource.sendSms(callback, body, new RequestCallback<String>(callback) {
            @Override
            public void onResult(String s) {
                callback.onSendSms(s);
            }
        });
    }

    public void resetPassword(UserCallbacks.ResetPwdCallback callback, ResetPwdBody body) {
        dataSource.resetPassword(callback, body, new RequestCallback<String>(callback) {
            @Override
            public void onResult(String s) {
                callback.onResetPwd(s);
            }
        });
    }

    public void changePassword(UserCallbacks.ChangePwdCallback callback, ChangePwdBody body) {
        dataSource.changePassword(callback, body, new RequestCallback<String>(callback) {
            @Override
            public void onResult(String s) {
                callback.onChangePwd(s);
            }
        });
    }
}
