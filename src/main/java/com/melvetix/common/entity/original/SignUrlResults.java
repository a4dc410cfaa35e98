/*
 * Answer holding the address where a signing flow is opened.
 */
package com.melvetix.common.entity.original;

/**
 * 签署地址
 */
public class SignUrlResults {
    public String url;
}
