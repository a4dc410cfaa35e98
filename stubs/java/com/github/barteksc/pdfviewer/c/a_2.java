// Stand-in for barteksc pdfviewer's DefaultScrollHandle (shortened to c.a_2): draws nothing here.
package com.github.barteksc.pdfviewer.c;

import android.content.Context;

public class a_2 {

    public a_2(Context context) {
    }
}
