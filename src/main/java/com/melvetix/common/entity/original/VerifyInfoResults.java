/*
 * Verification state of the user, with the real name on record.
 */
package com.melvetix.common.entity.original;

/**
 * 认证信息
 */
public class VerifyInfoResults {
    //1 已认证
    public int personVerify;
    public String realName;
}
