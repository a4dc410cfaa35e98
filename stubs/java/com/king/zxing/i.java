// Stand-in for ZXingLite's OnCaptureCallback (shortened to i).
package com.king.zxing;

public interface i {

    /** onResultCallback: true when the result is handled by the callback. */
    boolean a(String result);
}
