// Stand-in for barteksc pdfviewer's PDFView (a PDF renderer): a plain view that opens the file it
// is given, counts its pages and reports through the listeners of its configurator.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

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

    public Configurator fromFile(File file) {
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
            // Unlike the library, which parses the document, the stub counts pages by their /Type
            // /Page entries and then reports at least 1.
            int pages = 0;
            Matcher m = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])").matcher(text);
            while (m.find()) {
                pages++;
            }
            file = config.file;
            pageCount = Math.max(pages, 1);
            currentPage = Math.min(config.defaultPage, pageCount - 1);
            if (config.onLoad != null) {
                config.onLoad.loadComplete(pageCount);
            }
            if (config.onPageChange != null) {
                config.onPageChange.onPageChanged(currentPage, pageCount);
            }
        } catch (IOException ex) {
            // A file that is missing or is not a PDF goes to onPageError with the default page,
            // whereas the library sends load failures to the configurator's onError listener and
            // uses onPageError for pages that fail.
            if (config.onPageError != null) {
                config.onPageError.onPageError(config.defaultPage, ex);
            }
        }
        invalidate();
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private boolean annotationRendering;
        private int spacing;
        private DefaultScrollHandle scrollHandle;
        private OnLoadCompleteListener onLoad;
        private OnPageChangeListener onPageChange;
        private OnPageErrorListener onPageError;

        Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /**
         * This setting, like the scroll handle and spacing below, is only stored, and this view
         * draws no pages.
         */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            this.annotationRendering = annotationRendering;
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        /** Spacing in dp. */
        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoad) {
            this.onLoad = onLoad;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChange) {
            this.onPageChange = onPageChange;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener onPageError) {
            this.onPageError = onPageError;
            return this;
        }

        /** Opens the file and reports on the main thread. */
        public void load() {
            new Handler(Looper.getMainLooper()).post(() -> PDFView.this.load(this));
        }
    }
}
