/*
 * Request body that changes the logged-in user's head image.
 */
package com.melvetix.common.entity.body;

/**
 * 修改用户信息
 */
public class UserBody extends BasicBody {
    public String headImg;
}
