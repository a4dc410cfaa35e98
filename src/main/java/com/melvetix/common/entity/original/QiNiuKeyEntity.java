/*
 * Answer of a Qiniu upload, holding the stored object's key.
 */
package com.melvetix.common.entity.original;

/**
 * 七牛上传返回
 */
public class QiNiuKeyEntity {
    public String key;
}
