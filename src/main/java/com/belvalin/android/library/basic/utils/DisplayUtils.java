/*
 * Pixel helpers: dp conversion, screen width, and the system status bar height.
 */
package com.belvalin.android.library.basic.utils;

import android.content.Context;
import android.content.res.Resources;

import com.belvalin.android.library.basic.AppContext;

public class DisplayUtils {

    private static Resources resources() {
        return AppContext.getInstance().getResources();
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 is 27.5 +
        // 0.5 = 28px.
        return (int) (dp * resources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return resources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, and then the height is 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
