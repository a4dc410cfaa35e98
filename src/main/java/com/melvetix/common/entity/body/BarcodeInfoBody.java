/*
 * Request body for a barcode lookup, adding the scanned barCode to the fields inherited from
 * BasicBody.
 */
package com.melvetix.common.entity.body;

/**
 * 条码查询
 */
public class BarcodeInfoBody extends BasicBody {
    public String barCode;
}
