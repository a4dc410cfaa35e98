// Stand-in for barteksc pdfviewer's OnPageChangeListener (shortened to a.d).
package com.github.barteksc.pdfviewer.a;

public interface d {

    void a(int page, int pageCount);
}
