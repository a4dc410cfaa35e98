// Stand-in for barteksc pdfviewer's OnLoadCompleteListener (shortened to a.c).
package com.github.barteksc.pdfviewer.a;

public interface c {

    void a(int nbPages);
}
