/*
 * Request body for confirming an order's freight adjustment; confirmType and tidyType are int
 * codes.
 */
package com.melvetix.common.entity.body;

/**
 * 调整单的运费确认
 */
public class AllotTidyTypeBody extends BasicBody {
    public String orderId;
    public int confirmType;
    public String remark;

    public String tidyImg;
    public int tidyType;
}
