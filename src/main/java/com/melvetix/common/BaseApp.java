package com.melvetix.common;

import android.app.Application;

import com.belvalin.android.library.basic.AppContext;

import java.util.HashMap;
import java.util.Map;

/**
 * Application base of the apps: sets up the base library and keeps the objects an app registers.
 */
public abstract class BaseApp extends Application {

    private static final Map<String, Object> registered = new HashMap<>();

    /**
     * Which app this is (2 = the managers' app).
     */
    public abstract int getAppType();

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.init(this);
    }

    public void register(String key, Object value) {
        registered.put(key, value);
    }

    public static Object getRegistered(String key) {
        return registered.get(key);
    }
}
