/*
 * One e-signature record: its order, trade time, signing flow id and status.
 */
package com.melvetix.common.entity.original;

/**
 * 电子签章
 */
public class EsignResults {
    public String orderId;
    public String transTime;
    public String flowId;
    //1 待签署 2 已签署
    public String signStatus;
}
