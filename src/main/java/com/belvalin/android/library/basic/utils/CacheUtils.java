/*
 * Reads and writes a private SharedPreferences file named "basic_cache". It offers plain string
 * get, put and remove, plus typed helpers for the upload token, the agreement flag and the saved
 * login string. Each call looks the file up again through the application context.
 */
package com.belvalin.android.library.basic.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept across starts (SharedPreferences).
 */
public class CacheUtils {

    private static final String KEY_TOKEN = "upload_token";
    private static final String KEY_PROTOCOL = "protocol_accepted";
    private static final String KEY_LOGIN = "login_info";

    private static SharedPreferences prefs(Context context) {
        // Going through the application context means callers with any kind of Context reach the
        // same file.
        return context.getApplicationContext().getSharedPreferences("basic_cache", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // A key that was never stored, or was removed, gives null.
        return prefs(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        // apply changes the in-memory values at once and writes to disk in the background,
        // reporting no failure.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void removeCache(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    public static void saveToken(Context context, String token) {
        putString(context, KEY_TOKEN, token);
    }

    public static String getToken(Context context) {
        return getString(context, KEY_TOKEN);
    }

    /**
     * Keeps whether the user agreed to the agreements.
     */
    public static void saveProtocolAccepted(Context context, boolean accepted) {
        prefs(context).edit().putBoolean(KEY_PROTOCOL, accepted).apply();
    }

    public static boolean isProtocolAccepted(Context context) {
        // Defaults to false, so a fresh install counts as not agreed.
        return prefs(context).getBoolean(KEY_PROTOCOL, false);
    }

    /**
     * The kept login (the string stored under "login_info"), or null.
     */
    public static String getLoginInfo(Context context) {
        return getString(context, KEY_LOGIN);
    }
}
