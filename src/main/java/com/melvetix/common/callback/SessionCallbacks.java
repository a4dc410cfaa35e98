/*
 * Holds one BaseView listener whose onLogoutSuccess receives a String message.
 */
package com.melvetix.common.callback;

import com.belvalin.android.library.basic.view.BaseView;

/**
 * View callbacks for SessionService results.
 */
public class SessionCallbacks {

    public interface LogoutCallback extends BaseView {
        void onLogoutSuccess(String message);
    }
}
