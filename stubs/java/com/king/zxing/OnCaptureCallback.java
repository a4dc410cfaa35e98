// Stand-in for ZXingLite's OnCaptureCallback.
package com.king.zxing;

public interface OnCaptureCallback {

    /** True when the result is handled by the callback. */
    boolean onResultCallback(String result);
}
