/*
 * Request body for face verification: name, id number, the chosen way, and a type the caller
 * passes through.
 */
package com.melvetix.common.entity.body;

/**
 * 人脸认证
 */
public class FaceVerifyBody extends BasicBody {
    public String realName;
    public String idCard;
    //1 支付宝 2 微信 3 e签宝
    public int faceType;
    public String type;
}
