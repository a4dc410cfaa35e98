/*
 * Resolves colour resources to ARGB ints through AppContext, with shortcuts for the divider and
 * card-spacing colours.
 */
package com.belvalin.android.library.basic.utils;

import android.support.v4.content.ContextCompat;

import com.belvalin.android.library.basic.AppContext;
import com.belvalin.android.library.basic.R;

public class ResourceUtils {

    public static int getColor(int resId) {
        // ContextCompat uses the theme-aware lookup on platforms that have one.
        return ContextCompat.getColor(AppContext.getInstance(), resId);
    }

    public static int getDividerColor() {
        return getColor(R.color.basic_divider);
    }

    /**
     * The colour of the gaps between cards.
     */
    public static int spacingColor() {
        return getColor(R.color.basic_spacing);
    }
}
