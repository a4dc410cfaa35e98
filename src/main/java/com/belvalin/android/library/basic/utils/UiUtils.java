/*
 * Gives the library's link colour, resolved as an ARGB int.
 */
package com.belvalin.android.library.basic.utils;

import com.belvalin.android.library.basic.R;

public class UiUtils {

    public static int linkColor() {
        return ResourceUtils.getColor(R.color.basic_link);
    }
}
