// Stand-in for barteksc pdfviewer's DefaultScrollHandle: draws nothing here.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

public class DefaultScrollHandle {

    public DefaultScrollHandle(Context context) {
    }
}
