/*
 * Request body for a weighing lookup keyed by truckNo and transDate, both sent as strings.
 */
package com.melvetix.common.entity.body;

/**
 * 磅重查询：车牌号和交易日期
 */
public class TruckNoBody extends BasicBody {
    public String truckNo;
    public String transDate;
}
