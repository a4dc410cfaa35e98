/*
 * Flow-record reply with weighings: gross, tare, net and realNet are ints in the unit named by
 * weightUnit, and times are strings.
 */
package com.melvetix.common.entity.original;

/**
 * 流向单信息数据体
 */
public class TradeInfoResults {
    public int gross;
    public String grossTime;
    public int net;
    public int realNet;
    public String remarks;
    public int scaleId;
    public String secondTime;
    public int tare;
    public String tareTime;
    public String truckNo;
    public String weightUnit;
    public String firstTime;
}
