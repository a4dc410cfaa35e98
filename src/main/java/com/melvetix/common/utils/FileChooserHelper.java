/*
 * Bridges a WebView file input to the system picker. showFileChooser stores the page's callback
 * and the picker Intent, then either asks for storage permission (below API 33, when it is not
 * granted) or launches the picker at once. handlePermissionsResult launches or gives up after the
 * permission answer, and handleActivityResult passes the picked files to the page. Callback and
 * pending Intent live in one shared instance, and finish answers a callback at most once and then
 * clears both.
 */
package com.melvetix.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Lets a web page pick a file: asks for storage permission, opens the picker and hands the
 * result back to the page.
 */
public class FileChooserHelper {

    /**
     * The same code is used for the permission request and for startActivityForResult, and
     * handleActivityResult matches on it.
     */
    private static final int REQUEST_CODE = 0x7C1;
    private static final String PERMISSION = Manifest.permission.READ_EXTERNAL_STORAGE;
    /**
     * Eager single instance shared by every page, so only one pick can be pending at a time.
     */
    private static final FileChooserHelper INSTANCE = new FileChooserHelper();

    private ValueCallback<Uri[]> callback;
    private Intent pendingIntent;

    public static FileChooserHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Starts a page: a callback left from an earlier page is answered with nothing.
     */
    public void attach(WebView webView, Context context) {
        finish(null);
    }

    public boolean showFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, Activity activity,
                                   WebChromeClient.FileChooserParams params) {
        // Answers any earlier unanswered callback with null before taking the new one.
        finish(null);
        callback = filePathCallback;
        // Without params, falls back to any openable file of any type.
        pendingIntent = params != null ? params.createIntent()
                : new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        // From Android 13 on the picker needs no storage permission (and it is never granted).
        if (Build.VERSION.SDK_INT < 33
                && ContextCompat.checkSelfPermission(activity, PERMISSION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{PERMISSION}, REQUEST_CODE);
            // Returns true while waiting for the permission answer, telling WebView that the
            // callback will be answered later.
            return true;
        }
        return launch(activity);
    }

    public void handlePermissionsResult(Activity activity) {
        // Nothing to do if the request was already answered, or already launched, since launch
        // clears pendingIntent.
        if (callback == null || pendingIntent == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 33
                || ContextCompat.checkSelfPermission(activity, PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            launch(activity);
        } else {
            // Permission denied: the page gets null, so its input is not left waiting.
            finish(null);
        }
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return false;
        }
        // parseResult gives null when the pick is cancelled, so the page then receives null.
        finish(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        return true;
    }

    private boolean launch(Activity activity) {
        try {
            activity.startActivityForResult(pendingIntent, REQUEST_CODE);
            // Cleared only after a successful start, so a permission answer that arrives later
            // does nothing.
            pendingIntent = null;
            return true;
        } catch (ActivityNotFoundException e) {
            // No app handles the Intent: answers the page with null and returns false.
            finish(null);
            return false;
        }
    }

    private void finish(Uri[] result) {
        if (callback != null) {
            callback.onReceiveValue(result);
        }
        callback = null;
        pendingIntent = null;
    }
}
