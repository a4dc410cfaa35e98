/*
 * All callers share one static timestamp; canClick accepts a call only after 1000 ms of elapsed
 * realtime since the last accepted call.
 */
package com.melvetix.xingmanage.ui.esc;

import android.os.SystemClock;

/**
 * 防止快速重复点击：两次打印指令之间至少间隔 MIN_INTERVAL 毫秒
 */
public class ClickFilter {

    private static final long MIN_INTERVAL = 1000;
    /**
     * Starting at -1000 lets the first call pass, since now - (-1000) is at least 1000.
     */
    private static long lastClickTime = -MIN_INTERVAL;

    public static boolean canClick() {
        long now = SystemClock.elapsedRealtime();
        if (Math.abs(now - lastClickTime) < MIN_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
