/*
 * Sets the placeholder at once, then decodes the picture on a new thread and posts the result to
 * the main thread. The URL is kept as a tag on the view, so a recycled ImageView that was given
 * another URL in the meantime ignores the late result. When decoding fails, nothing is posted and
 * the placeholder stays.
 */
package com.belvalin.android.library.basic.core.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.belvalin.android.library.basic.R;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads a picture from an http(s) URL or a local file into an ImageView. shape 1 draws it as a
 * circle, otherwise with the given corner radius; the placeholder shows until it arrives.
 */
public class ImageUtils {

    private static final ImageUtils INSTANCE = new ImageUtils();

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ImageUtils getInstance() {
        return INSTANCE;
    }

    public void loadImage(final Context context, final String url, final ImageView view, final int shape,
                          int placeholder, final int radius) {
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        }
        // Set before the thread starts so a later call on the same view overwrites it before this
        // result can land.
        view.setTag(R.id.basic_image_url, url);
        // One new thread per call; nothing pools or cancels them.
        new Thread(() -> {
            Bitmap bitmap = decode(url);
            if (bitmap != null) {
                mainHandler.post(() -> {
                    // Drops the result when the view now shows a different URL.
                    if (url.equals(view.getTag(R.id.basic_image_url))) {
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                        if (shape == 1) {
                            drawable.setCircular(true);
                        } else {
                            drawable.setCornerRadius(radius);
                        }
                        view.setImageDrawable(drawable);
                    }
                });
            }
        }).start();
    }

    private Bitmap decode(String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return BitmapFactory.decodeFile(url.startsWith("file://") ? url.substring(7) : url);
        }
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            // Non-2xx answers and empty bodies give null, the same as a failed decode.
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            byte[] bytes = response.body().bytes();
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
