package com.melvetix.common.entity.body;

/**
 * Base of the request bodies: every body carries the kept login's token and userId, taken when
 * the body is made. The app sets the kept login through setSession on save and clears it on
 * logout.
 */
public class BasicBody {

    private static String sessionToken;
    private static String sessionUserId;

    public String token = sessionToken;
    public String userId = sessionUserId;
    //物料类型
    public String markType;

    public static void setSession(String token, String userId) {
        sessionToken = token;
        sessionUserId = userId;
    }
}
