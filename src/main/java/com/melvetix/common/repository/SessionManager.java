/*
 * Single shared entry point for ending the session: logout sends the request through
 * SessionDataSource and, on success, hands the answer string to LogoutCallback.onLogoutSuccess.
 * Failures are left to RequestCallback's default handling.
 */
package com.melvetix.common.repository;

import com.melvetix.common.callback.RequestCallback;
import com.melvetix.common.callback.SessionCallbacks;
import com.melvetix.common.datasource.SessionDataSource;

/**
 * Process-wide singleton for the session calls.
 */
public class SessionManager {

    private static SessionManager instance;

    SessionDataSource dataSource = new SessionDataSource();

    private SessionManager() {

    }

    /**
     * Lazy creation with a second null check inside the class lock, so concurrent first calls
     * still build only one instance.
     */
    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }

        return instance;
    }

    public void logout(SessionCallbacks.LogoutCallback callback) {
        dataSource.logout(callback, new RequestCallback<String>(callback) {
            @Override
            public void onResult(String s) {
                callback.onLogoutSuccess(s);
            }
        });
    }
}
