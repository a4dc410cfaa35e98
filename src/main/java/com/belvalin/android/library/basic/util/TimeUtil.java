package com.belvalin.android.library.basic.util;

public class TimeUtil {

    /**
     * The current time in milliseconds, as a decimal string.
     */
    public static String getCurrentTime() {
        return String.valueOf(System.currentTimeMillis());
    }
}
