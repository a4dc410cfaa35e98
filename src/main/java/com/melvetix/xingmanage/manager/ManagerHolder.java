/*
 * Holds the logged-in user's LoginInfoResults in memory and mirrors it into the cache and into
 * BasicBody's session. The constructor restores it from the cache; saveUser and updateHeadUrl
 * rewrite the cached JSON through keep(); clearLogin empties memory, cache and session, stops push
 * and restarts at LoginActivity. getInstance returns the object BaseApp holds under "manager_key".
 */
package com.melvetix.xingmanage.manager;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.belvalin.android.library.basic.AppContext;
import com.belvalin.android.library.basic.utils.CacheUtils;
import com.google.gson.Gson;
import com.melvetix.common.BaseApp;
import com.melvetix.common.entity.body.BasicBody;
import com.melvetix.common.entity.original.LoginInfoResults;
import com.melvetix.xingmanage.ui.LoginActivity;

/**
 * Keeps the login across starts: LoginInfoResults as JSON under "login_info" (what SplashActivity
 * checks), and its token and userId in every request body.
 */
public class ManagerHolder {

    private static final String KEY_LOGIN = "login_info";

    private LoginInfoResults loginInfo;

    public interface SaveCallback {
        void onSaved(LoginInfoResults info);
    }

    public ManagerHolder() {
        String json = CacheUtils.getLoginInfo(AppContext.getInstance());
        if (json != null) {
            loginInfo = new Gson().fromJson(json, LoginInfoResults.class);
            // Restoring the session here lets requests made right after a cold start carry the
            // stored token and userId without a new login.
            BasicBody.setSession(loginInfo.realmGet$token(), loginInfo.realmGet$userId());
        }
    }

    public static ManagerHolder getInstance() {
        // Casts whatever is registered under this key, so it must have been registered as a
        // ManagerHolder.
        return (ManagerHolder) BaseApp.getRegistered("manager_key");
    }

    public LoginInfoResults getLoginInfo() {
        return loginInfo;
    }

    public void saveUser(LoginInfoResults info, SaveCallback callback) {
        // Order: field, cache, session, then callback, so the callback already sees the new login
        // in all three places.
        loginInfo = info;
        keep();
        BasicBody.setSession(info.realmGet$token(), info.realmGet$userId());
        callback.onSaved(info);
    }

    public void updateHeadUrl(String headUrl) {
        // Without a stored login there is nothing to update, so the call does nothing.
        if (loginInfo != null) {
            loginInfo.headUrl = headUrl;
            keep();
        }
    }

    /**
     * Forgets the login, stops push and opens Login in place of every open screen.
     */
    public void clearLogin(Context context) {
        loginInfo = null;
        // Memory, cache and session are all emptied before the restart, so no stale token
        // survives.
        CacheUtils.removeCache(context, KEY_LOGIN);
        BasicBody.setSession(null, null);
        JPushInterface.deleteAlias(context, 2);
        JPushInterface.stopPush(context);
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK lets this start from a non-activity context, and CLEAR_TASK drops the back
        // stack so Back cannot reach a logged-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * The login expired: back to Login.
     */
    public void logout(Context context) {
        clearLogin(context);
    }

    private void keep() {
        // Serializes the whole current object, so a field change must be followed by keep() to
        // survive a restart.
        CacheUtils.putString(AppContext.getInstance(), KEY_LOGIN, new Gson().toJson(loginInfo));
    }
}
