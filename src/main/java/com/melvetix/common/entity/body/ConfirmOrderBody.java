/*
 * Request body that confirms a trade order with its weight values, the chosen scale record,
 * comma-joined barcodes and a list of material lines.
 */
package com.melvetix.common.entity.body;

import java.util.List;

/**
 * 交易定单确认
 */
public class ConfirmOrderBody extends BasicBody {
    public String orderId;
    public String ton;
    public String rentEmptyPound;
    public String rentGrossPound;
    public String scaleId;
    //条码，逗号分隔
    public String barCodes;
    /**
     * Each entry is one material line; its amounts and converted amount travel as strings, not
     * numbers.
     */
    public List<MaterialItemsBean> materialItems;

    public static class MaterialItemsBean {
        public String materialCode;
        public String materialName;
        public String totalAmt;
        public String unit;
        public String converAmt;
    }
}
