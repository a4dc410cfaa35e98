/*
 * Returns the Context that AppContext holds, for code that has none of its own.
 */
package com.belvalin.android.library.basic.utils;

import android.content.Context;

import com.belvalin.android.library.basic.AppContext;

public class AppUtils {

    public static Context getContext() {
        return AppContext.getInstance();
    }
}
