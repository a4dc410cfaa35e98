/*
 * Order detail reply: scalar order fields, a flat itemVOList of settlement items, and monthList
 * grouping items under each settleMonth. Amounts are kept as strings, so sums need parsing.
 * Several status and type fields are strings here but ints in OrderPayResults, so values cannot
 * move between the two classes without conversion.
 */
package com.melvetix.common.entity.original;

import java.util.List;

/**
 * 订单的信息
 */
public class OrderInfoResults {
    public String auditingOperId;
    public String auditingOperName;
    public String auditingTime;
    public String createOperId;
    public String createOperName;
    public String gmtCreate;
    public String gmtModified;
    public String orderFrom;
    public String orderId;
    public String orderStatus;
    public String outTradeNo;
    public String payAmount;
    public int payStatus;
    public String payTime;
    public String payTotalAmt;
    public String payTradeNo;
    public int payType;
    public int markType;
    public String remark;
    public String userCode;
    public String userName;
    public String userType;
    public List<ItemVOListBean> itemVOList;
    public List<MonthListBean> monthList;

    public static class ItemVOListBean {
        public String id;
        public String orderId;
        public String userCode;
        public String userType;
        public String settleAmt;
        public String settleMonth;
        public String settleMoneyType;
        public String orderStatus;
        public String payStatus;
        public String payTime;
        public String payTradeNo;
        public String payType;

    }

    /**
     * Each month entry holds its own itemList of amount, type code and display name, so one month
     * can carry several settlement types.
     */
    public static class MonthListBean {
        public String settleMonth;
        public List<ItemListBean> itemList;

        public static class ItemListBean {
            public String settleAmt;
            public String settleMoneyType;
            public String settleMoneyTypeName;
        }
    }
}
