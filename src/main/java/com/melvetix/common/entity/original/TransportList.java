/*
 * One row of the waybill list, with ids, send or receive kind, release user type and project name.
 */
package com.melvetix.common.entity.original;

/**
 * 运单列表
 */
public class TransportList {
    public String orderId;
    public String allotId;
    //1 发料 2 收料
    public int receiveSendType;
    public int releaseUserType;
    public String describe;
    public String transportType;
    public String projectName;
}
