/*
 * Builds plain colour drawables: one in the library's divider colour and one transparent
 * background. Each call returns a new instance.
 */
package com.belvalin.android.library.basic.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class DrawableUtils {

    public static Drawable getDivider() {
        return new ColorDrawable(ResourceUtils.getDividerColor());
    }

    public static Drawable getDefaultBackground() {
        return new ColorDrawable(Color.TRANSPARENT);
    }
}
