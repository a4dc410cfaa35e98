/*
 * Request body that asks for the newest app version for one client type.
 */
package com.melvetix.common.entity.body;

/**
 * APP版本
 */
public class VersionBody extends BasicBody {
    public int clientType;
}
