// Stand-in for ZXingLite's CaptureHelper (a camera device): no camera here; a
// decoded text is handed in through decoded(String) and reaches the registered callback.
package com.king.zxing;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

public class CaptureHelper {

    private OnCaptureCallback callback;
    private boolean previewing;
    private boolean playBeep;
    private boolean vibrate;
    private boolean continuousScan;
    private boolean fullScreenScan;
    private boolean supportVerticalCode;

    public CaptureHelper(Activity activity, SurfaceView surfaceView, ViewfinderView viewfinderView, View ivTorch) {
    }

    public CaptureHelper setOnCaptureCallback(OnCaptureCallback callback) {
        this.callback = callback;
        return this;
    }

    public void onCreate() {
    }

    /** The camera previews and decodes. */
    public void onResume() {
        previewing = true;
    }

    public void onPause() {
        previewing = false;
    }

    public void onDestroy() {
        previewing = false;
    }

    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public CaptureHelper playBeep(boolean playBeep) {
        this.playBeep = playBeep;
        return this;
    }

    public CaptureHelper vibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    public CaptureHelper continuousScan(boolean continuousScan) {
        this.continuousScan = continuousScan;
        return this;
    }

    public CaptureHelper fullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
        return this;
    }

    public CaptureHelper supportVerticalCode(boolean supportVerticalCode) {
        this.supportVerticalCode = supportVerticalCode;
        return this;
    }

    /** A code the camera decoded while previewing goes to the registered callback, if any. */
    public void decoded(String text) {
        if (previewing && callback != null) {
            callback.onResultCallback(text);
        }
    }
}
