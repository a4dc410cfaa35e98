package com.belvalin.android.library.basic;

import android.app.Application;

/**
 * Holds the running Application; the app's Application class calls init first thing in onCreate.
 */
public class AppContext {

    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    public static Application getInstance() {
        return sApplication;
    }
}
