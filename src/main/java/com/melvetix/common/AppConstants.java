package com.melvetix.common;

/**
 * Constants shared by the apps.
 */
public final class AppConstants {

    /**
     * Prefix of the scheme the signing page returns to; the app type follows it ("xingapp2" is
     * this app).
     */
    public static final String APP_SCHEME = "xingapp";
}
