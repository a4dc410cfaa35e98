/*
 * Weighing records found for a truck; each entry carries gross and tare in kilograms as strings,
 * and its position stays -1 until the user picks it.
 */
package com.melvetix.common.entity.original;

import java.util.List;

/**
 * 磅重交易
 */
public class ScaleTradeResults {
    public List<ScaleTradeInfoVOSBean> scaleTradeInfoVOS;

    public static class ScaleTradeInfoVOSBean {
        public String scaleId;
        public String firstTime;
        //毛重，千克
        public String gross;
        //皮重，千克
        public String tare;
        //选中的位置，-1 未选
        public int position = -1;
    }
}
