/*
 * Carries the list of barcode records to save.
 */
package com.melvetix.xingmanage.entity.event;

import com.melvetix.common.entity.original.BarcodeInfoResults;

import java.util.List;

/**
 * 保存扫码记录
 */
public class ScanCodeSaveEvent {

    public List<BarcodeInfoResults> barcodes;

    public ScanCodeSaveEvent(List<BarcodeInfoResults> barcodes) {
        this.barcodes = barcodes;
    }
}
