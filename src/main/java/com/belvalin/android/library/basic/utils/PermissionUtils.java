package com.belvalin.android.library.basic.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: the callback runs at once when everything is granted; otherwise the
 * system asks and the screen hands the answer to onRequestPermissionsResult.
 */
public class PermissionUtils {

    private static final int REQUEST_CODE = 100;
    private static final String[] CAMERA = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public interface PermissionCallback {
        void onGranted(Activity activity, String[] permissions);
    }

    /**
     * Camera and storage, as taking pictures and scanning need.
     */
    public static void requestPermission(Activity activity, PermissionCallback callback) {
        requestPermission(activity, REQUEST_CODE, callback, CAMERA);
    }

    public static void requestPermission(Activity activity, int requestCode, PermissionCallback callback,
                                         String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted(activity, permissions);
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    /**
     * Runs the callback when the answer grants every permission asked.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults, PermissionCallback callback) {
        if (grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        callback.onGranted(activity, permissions);
    }
}
