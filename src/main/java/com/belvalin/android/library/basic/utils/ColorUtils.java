package com.belvalin.android.library.basic.utils;

public class ColorUtils {

    /**
     * The "#RRGGBB" colour of an order status text: finished green, waiting ("待...") orange,
     * in progress ("...中") blue, anything else grey.
     */
    public static String getColor(String status) {
        if (status == null) {
            return "#999999";
        }
        if (status.contains("完成")) {
            return "#4CAF50";
        }
        if (status.startsWith("待")) {
            return "#FF8F00";
        }
        if (status.endsWith("中")) {
            return "#1E88E5";
        }
        return "#999999";
    }
}
