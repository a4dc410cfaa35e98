/*
 * Logged-in user data returned by login; each realmGet$ method only returns the public field of
 * the same name, so reading the field or its method gives the same value.
 */
package com.melvetix.common.entity.original;

/**
 * 登录用户信息
 */
public class LoginInfoResults {
    public String userId;
    public String token;
    public String realName;
    public String mobile;
    public String headUrl;

    public String realmGet$userId() {
        return userId;
    }

    public String realmGet$token() {
        return token;
    }

    public String realmGet$realName() {
        return realName;
    }

    public String realmGet$mobile() {
        return mobile;
    }

    public String realmGet$headUrl() {
        return headUrl;
    }
}
