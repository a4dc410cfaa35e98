/*
 * Builds one UploadManager lazily from the configured upload host and reuses it for every file.
 * Its fixed zone holds only that host's authority, and HTTPS is chosen from the host's scheme.
 * upload puts each file with its key and token through that manager, and the handler gets the
 * result.
 */
package com.melvetix.common.upload;

import com.belvalin.android.library.basic.config.AppConfig;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.net.URI;

/**
 * Uploads files through the Qiniu SDK to the upload host setting.
 */
public class UploadHelper {

    /**
     * Cached after the first build; guarded by the synchronized getter.
     */
    private static UploadManager uploadManager;

    /**
     * The app's one upload manager, whose only zone is the upload host (e.g. "http://127.0.0.1:8090").
     */
    public static synchronized UploadManager getUploadManager() {
        if (uploadManager != null) {
            return uploadManager;
        }
        // Read only once; a later change to uploadHost does not reach the cached manager.
        URI host = URI.create(AppConfig.getConfig().feed.uploadHost);
        // The authority keeps host and port, so an http URL with a port yields "host:port" as the
        // only zone entry, with HTTPS off.
        Configuration config = new Configuration.Builder()
                .zone(new FixedZone(new String[]{host.getAuthority()}))
                .useHttps("https".equalsIgnoreCase(host.getScheme()))
                .build();
        uploadManager = new UploadManager(config);
        return uploadManager;
    }

    public static void upload(File file, String key, String token, UpCompletionHandler handler,
                              UploadOptions options) {
        // Goes through getUploadManager, so the first upload also builds the manager.
        getUploadManager().put(file, key, token, handler, options);
    }
}
