// Stand-in for ZXingLite's CaptureHelper (shortened to d; a camera device): no camera here; a
// decoded text is handed in through decoded(String) and reaches the registered callback.
package com.king.zxing;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

public class d {

    private i callback;
    private boolean previewing;
    private boolean playBeep;
    private boolean vibrate;
    private boolean continuousScan;
    private boolean fullScreenScan;
    private boolean supportVerticalCode;

    public d(Activity activity, SurfaceView surfaceView, ViewfinderView viewfinderView, View ivTorch) {
    }

    /** setOnCaptureCallback */
    public d a(i callback) {
        this.callback = callback;
        return this;
    }

    /** onCreate */
    public void a() {
    }

    /** onResume: the camera previews and decodes. */
    public void b() {
        previewing = true;
    }

    /** onPause */
    public void c() {
        previewing = false;
    }

    /** onDestroy */
    public void d() {
        previewing = false;
    }

    /** onTouchEvent */
    public boolean a(MotionEvent event) {
        return false;
    }

    /** playBeep */
    public d b(boolean playBeep) {
        this.playBeep = playBeep;
        return this;
    }

    /** vibrate */
    public d e(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    /** continuousScan */
    public d c(boolean continuousScan) {
        this.continuousScan = continuousScan;
        return this;
    }

    /** fullScreenScan */
    public d d(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
        return this;
    }

    /** supportVerticalCode */
    public d a(boolean supportVerticalCode) {
        this.supportVerticalCode = supportVerticalCode;
        return this;
    }

    /** A code the camera decoded while previewing goes to the registered callback, if any. */
    public void decoded(String text) {
        if (previewing && callback != null) {
            callback.a(text);
        }
    }
}
