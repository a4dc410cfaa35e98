/*
 * Answer of the version check: whether to update, whether the update is forced, notes and download
 * link.
 */
package com.melvetix.common.entity.original;

/**
 * APP版本信息
 */
public class AppVersionEntity {
    //是否有新版本
    public boolean update;
    //是否强制更新
    public boolean force;
    public String description;
    public String downloadUrl;
}
