// Stand-in for barteksc pdfviewer's OnPageErrorListener (shortened to a.e).
package com.github.barteksc.pdfviewer.a;

public interface e {

    void a(int page, Throwable t);
}
