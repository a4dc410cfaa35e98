/*
 * Shows a signed document as a PDF. It reads a SignFilesResults from the "signFiles" extra, then
 * renders the file directly if one with that name is already in the public Downloads directory;
 * otherwise it queues the file with the system DownloadManager. A receiver registered for download
 * completion looks up the download by id, renders the file on success, or shows a message on
 * failure. The downloadManager field is non-null only after a download started, and onDestroy uses
 * that to decide whether to unregister the receiver.
 */
package com.melvetix.common.ui;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.belvalin.android.library.basic.component.BasicActivity;
import com.belvalin.android.library.basic.core.manager.MessageManager;
import com.belvalin.android.library.basic.utils.LogUtils;
import com.melvetix.common.R;
import com.melvetix.common.binding.ActivityX5WebviewBinding;
import com.melvetix.common.entity.original.SignFilesResults;

import java.io.File;

/**
 * pdf预览
 *
 */
public class PdfWebviewActivity extends BasicActivity implements OnLoadCompleteListener, OnPageChangeListener, OnPageErrorListener {

    ActivityX5WebviewBinding binding;

    /**
     * fileName serves as both the cache key and the download target, so two documents with the
     * same name share one local file.
     */
    private SignFilesResults signFiles;
    private DownloadManager downloadManager;
    /**
     * The id returned by enqueue; checkDownloadStatus uses it to find this download's row.
     */
    private long downloadId;
    /**
     * Ends with a separator so a file name can be appended directly, e.g. "a.pdf" gives
     * ".../Download/a.pdf".
     */
    private String downloadDir =Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()+ File.separator;

    @Override
    public int getContentLayout() {
        return R.layout.activity_x5_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarTitle("查看单据");
        binding = (ActivityX5WebviewBinding) getBindView();
        if (getIntent() != null){
            signFiles = getIntent().getParcelableExtra("signFiles");
            if (fileExists(downloadDir+signFiles.fileName)){
                showPdf(downloadDir+signFiles.fileName);
            }else {
                startDownload(signFiles.fileUrl, signFiles.fileName);
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is registered only when a download was started.
        if (downloadManager != null) {
            unregisterReceiver(downloadReceiver);
        }
    }

    /**
     * The completion broadcast fires for any download; checkDownloadStatus filters by id, so only
     * this download's status counts.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkDownloadStatus();
        }
    };

    private void checkDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor c = downloadManager.query(query);
        // An empty cursor (no row for the id) changes nothing.
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                // Paused, pending and running states are only logged, since the receiver fires
                // again on completion.
                case DownloadManager.STATUS_PAUSED:
                case DownloadManager.STATUS_PENDING:
                case DownloadManager.STATUS_RUNNING:
                    LogUtils.log("下载中");
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    LogUtils.log("下载完成");
                    showPdf(downloadDir+signFiles.fileName);
                    break;
                case DownloadManager.STATUS_FAILED:
                    MessageManager.getInstance().showMessage(PdfWebviewActivity.this, "文件加载失败");
                    break;

            }
        }
        // The cursor is closed whether or not a row was found.
        c.close();
    }

    private void startDownload(final String url, final String fileName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedOverRoaming(true);
        // Saves to the same path that onCreate checks with downloadDir + fileName, so a later
        // visit finds the file and skips downloading.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        // downloadId is set before the receiver is registered, so the first broadcast already sees
        // the right id.
        downloadId = downloadManager.enqueue(request);

        IntentFilter downLoadFilter = new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(downloadReceiver, downLoadFilter);
    }

    // 加载并显示本地pdf文件
    private void showPdf(String path){
        // Opens at page 0 with 10 units between pages; page-change, load and per-page error
        // callbacks come back to this activity.
        binding.pdfView.fromFile(new File(path))
                .defaultPage(0)
                .onPageChange(this)//翻页监听
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(this))
                .spacing(10)
                .onPageError(this)
                .load();
    }

    @Override
    public void loadComplete(int pages) {

    }

    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    @Override
    public void onPageError(int page, Throwable t) {
        // Runs once for each page that fails to render, so several failing pages show several
        // messages.
        MessageManager.getInstance().showMessage(this, "加载失败");
    }

    /**
     * 判断文件是否存在
     */
    public boolean fileExists(String fileName) {
        // Returns true only if the file exists; a missing file or any exception during the check
        // gives false.
        boolean status;
        try {
            File file = new File(fileName);
            status = file.exists();
            if (status) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }
}
