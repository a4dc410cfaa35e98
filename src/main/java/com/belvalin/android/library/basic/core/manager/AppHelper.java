/*
 * Singleton of app helpers whose methods each work from the Context passed in; the only stored
 * state is a splash flag. compressFile decodes twice: first only the bounds to pick a power-of-two
 * sample size, then the pixels at that size, which it writes as JPEG at quality 80.
 */
package com.belvalin.android.library.basic.core.manager;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * App-level helpers: name and version, image files, toasts.
 */
public class AppHelper {

    private static final AppHelper INSTANCE = new AppHelper();
    private static final int MAX_SIDE = 1280;

    private boolean splashShown;

    public static AppHelper getInstance() {
        return INSTANCE;
    }

    public void setSplashShown(boolean splashShown) {
        this.splashShown = splashShown;
    }

    public String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public void showToast(Context context, String message) {
        ToastManager.getInstance().show(context, message);
    }

    /**
     * A file for a new picture, in the app's pictures folder.
     */
    public File createImageFile(Context context, String name) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            // The external pictures dir can be null when storage is unavailable, so internal
            // storage is used then.
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return new File(dir, name);
    }

    /**
     * Scales the picture down to at most 1280 px a side as JPEG in the cache folder; a file that
     * can't be decoded is returned as it is.
     */
    public File compressFile(Context context, File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int sample = 1;
        // Example: a 4000x3000 picture gives 4000, then 2000, then 1000 at sample 4, which is no
        // more than 1280, so it decodes at about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        // A file that won't decode is returned unchanged instead of failing.
        if (bitmap == null) {
            return file;
        }
        // For photo.png the output is compress_photo.png.jpg in the cache dir; compressing the
        // same name again overwrites it.
        File out = new File(context.getCacheDir(), "compress_" + file.getName() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            return out;
        } catch (IOException e) {
            return file;
        }
    }
}
