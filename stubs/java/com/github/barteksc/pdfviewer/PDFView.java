// Stand-in for barteksc pdfviewer's PDFView (a PDF renderer): a plain view that opens the file it
// is given, counts its pages and reports through the listeners of its configurator.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.a.c;
import com.github.barteksc.pdfviewer.a.d;
import com.github.barteksc.pdfviewer.a.e;
import com.github.barteksc.pdfviewer.c.a_2;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {

    private File file;
    private int pageCount;
    private int currentPage;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** fromFile */
    public Configurator a(File file) {
        return new Configurator(file);
    }

    public int getPageCount() {
        return pageCount;
    }

    private void load(Configurator config) {
        try {
            if (!config.file.isFile()) {
                throw new IOException("File not found: " + config.file);
            }
            String text = new String(Files.readAllBytes(config.file.toPath()), StandardCharsets.ISO_8859_1);
            if (!text.startsWith("%PDF")) {
                throw new IOException("Not a PDF: " + config.file);
            }
            int pages = 0;
            Matcher m = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])").matcher(text);
            while (m.find()) {
                pages++;
            }
            file = config.file;
            pageCount = Math.max(pages, 1);
            currentPage = Math.min(config.defaultPage, pageCount - 1);
            if (config.onLoad != null) {
                config.onLoad.a(pageCount);
            }
            if (config.onPageChange != null) {
                config.onPageChange.a(currentPage, pageCount);
            }
        } catch (IOException ex) {
            if (config.onPageError != null) {
                config.onPageError.a(config.defaultPage, ex);
            }
        }
        invalidate();
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private boolean annotationRendering;
        private int spacing;
        private a_2 scrollHandle;
        private c onLoad;
        private d onPageChange;
        private e onPageError;

        Configurator(File file) {
            this.file = file;
        }

        /** defaultPage */
        public Configurator a(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /** enableAnnotationRendering */
        public Configurator a(boolean annotationRendering) {
            this.annotationRendering = annotationRendering;
            return this;
        }

        /** scrollHandle */
        public Configurator a(a_2 scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        /** spacing in dp */
        public Configurator b(int spacing) {
            this.spacing = spacing;
            return this;
        }

        /** onLoad */
        public Configurator a(c onLoad) {
            this.onLoad = onLoad;
            return this;
        }

        /** onPageChange */
        public Configurator a(d onPageChange) {
            this.onPageChange = onPageChange;
            return this;
        }

        /** onPageError */
        public Configurator a(e onPageError) {
            this.onPageError = onPageError;
            return this;
        }

        /** load: opens the file and reports on the main thread. */
        public void a() {
            new Handler(Looper.getMainLooper()).post(() -> load(this));
        }
    }
}
