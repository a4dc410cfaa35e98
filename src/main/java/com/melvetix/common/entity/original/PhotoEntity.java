/*
 * Answer for an uploaded image, holding only its url.
 */
package com.melvetix.common.entity.original;

/**
 * 已上传图片
 */
public class PhotoEntity {
    public String url;
}
