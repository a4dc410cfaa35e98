/*
 * Driver-card record as returned, which adds ids, comId, status and create and modify times to the
 * submitted card fields.
 */
package com.melvetix.common.entity.original;

/**
 * 车牌信息数据
 */
public class DriverCardEntity {
    public String backImg;
    public String cardNo;
    public int cardType;
    public String cardUserName;
    public int comId;
    public String gmtCreate;
    public String gmtModified;
    public String faceImg;

    public int driverId;
    public int id;

    public int status;

    public String validBegin;
    public String validEnd;
}
