/*
 * Material data returned for one scanned barcode, with its count, unit and markType; isOpened only
 * holds the list row's swipe state.
 */
package com.melvetix.common.entity.original;

/**
 * 条码信息
 */
public class BarcodeInfoResults {
    public String barCode;
    public String materialCode;
    public String materialName;
    public int materialNumber;
    public String unit;
    public String markType;
    //侧滑是否打开
    public boolean isOpened;
}
