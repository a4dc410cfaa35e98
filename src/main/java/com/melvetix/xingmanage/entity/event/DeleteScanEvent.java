/*
 * Carries the one barcode record to delete.
 */
package com.melvetix.xingmanage.entity.event;

import com.melvetix.common.entity.original.BarcodeInfoResults;

/**
 * 删除扫码记录
 */
public class DeleteScanEvent {

    public BarcodeInfoResults barcode;

    public DeleteScanEvent(BarcodeInfoResults barcode) {
        this.barcode = barcode;
    }
}
