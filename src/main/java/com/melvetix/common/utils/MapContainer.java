/*
 * Wraps a map view so that ancestor layouts stop taking its touch gestures while a finger is down,
 * and may intercept again once the finger lifts.
 */
package com.melvetix.common.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 拦截触摸事件时请求父布局不要拦截，抬起时再放开
 */
public class MapContainer extends RelativeLayout {

    public MapContainer(Context context) {
        super(context);
    }

    public MapContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            requestDisallowInterceptTouchEvent(false);
        } else {
            requestDisallowInterceptTouchEvent(true);
        }
        // It never intercepts the gesture itself, so the touch still reaches the child map.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Do Nothing
        return true;
    }
}
