/*
 * Token reply from Baidu's server; every field is kept as the raw string received.
 */
package com.melvetix.common.entity.original;

/**
 * baidu server 获取token的数据返回体
 */
public class BaiDuTokenResults {
    public String access_token;
    public String refresh_token;
    public String scope;
    public String session_key;
}
