/*
 * Builds the server settings once, on the first call, and returns that same instance afterwards.
 * Each value comes from a JVM system property when set, otherwise from a string resource.
 */
package com.belvalin.android.library.basic.config;

import com.belvalin.android.library.basic.AppContext;
import com.belvalin.android.library.basic.R;

/**
 * Server settings: a Java system property wins over the string resource.
 */
public class AppConfig {

    private static AppConfig sConfig;

    public Feed feed = new Feed();

    public static class Feed {
        public String feedEndPoint;
        public String uploadHost;
    }

    public static synchronized AppConfig getConfig() {
        if (sConfig == null) {
            sConfig = new AppConfig();
            sConfig.feed.feedEndPoint = setting("xingmanage.feedEndPoint", R.string.feed_end_point);
            sConfig.feed.uploadHost = setting("xingmanage.uploadHost", R.string.upload_host);
        }
        return sConfig;
    }

    private static String setting(String property, int resId) {
        String value = System.getProperty(property);
        // Reading the resource needs AppContext.init to have run, because it goes through the held
        // Application.
        return value != null ? value : AppContext.getInstance().getString(resId);
    }
}
