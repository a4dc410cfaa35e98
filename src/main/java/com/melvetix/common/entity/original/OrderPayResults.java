/*
 * Parcelable form of an unpaid order's data, so a single order can be passed between Android
 * components. The Parcel constructor and writeToParcel must visit the same fields in the same
 * order with matching types, because a Parcel is a plain sequence of values without names. Its
 * only constructor takes a Parcel.
 */
package com.melvetix.common.entity.original;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 待付款订单的订单信息的数据内容
 */
public class OrderPayResults implements Parcelable {
    public String auditingOperId;
    public String auditingOperName;
    public String auditingTime;
    public String createOperId;
    public String createOperName;
    public String gmtCreate;
    public String gmtModified;
    public List<ItemVOListBean> itemVOList;
    public List<MonthListBean> monthList;

    /**
     * markType is a String here though it is an int in OrderInfoResults, while orderStatus and
     * userType go the other way, so JSON filling either class must fit its declared types.
     */
    public String markType;
    public String orderFrom;
    public String orderId;
    public int orderStatus;
    public String outTradeNo;
    public String payAmount;
    public int payStatus;
    public String payTime;
    public String payTotalAmt;
    public String payTradeNo;
    public int payType;
    public String remark;
    public String userCode;
    public String userName;
    public int userType;

    /**
     * Four ints sit among the strings at fixed slots: orderStatus is the 11th value, payStatus the
     * 14th, payType the 18th and userType the 22nd. Reading a string where an int was written
     * misaligns every later field.
     */
    protected OrderPayResults(Parcel in) {
        auditingOperId = in.readString();
        auditingOperName = in.readString();
        auditingTime = in.readString();
        createOperId = in.readString();
        createOperName = in.readString();
        gmtCreate = in.readString();
        gmtModified = in.readString();
        markType = in.readString();
        orderFrom = in.readString();
        orderId = in.readString();
        orderStatus = in.readInt();
        outTradeNo = in.readString();
        payAmount = in.readString();
        payStatus = in.readInt();
        payTime = in.readString();
        payTotalAmt = in.readString();
        payTradeNo = in.readString();
        payType = in.readInt();
        remark = in.readString();
        userCode = in.readString();
        userName = in.readString();
        userType = in.readInt();
    }

    /**
     * Android finds this static CREATOR by name to rebuild single objects and arrays from a
     * parcel.
     */
    public static final Creator<OrderPayResults> CREATOR = new Creator<OrderPayResults>() {
        @Override
        public OrderPayResults createFromParcel(Parcel in) {
            return new OrderPayResults(in);
        }

        @Override
        public OrderPayResults[] newArray(int size) {
            return new OrderPayResults[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order mirrors the constructor's read order one for one, so a field added to one
        // method must go at the same position in the other.
        dest.writeString(auditingOperId);
        dest.writeString(auditingOperName);
        dest.writeString(auditingTime);
        dest.writeString(createOperId);
        dest.writeString(createOperName);
        dest.writeString(gmtCreate);
        dest.writeString(gmtModified);
        dest.writeString(markType);
        dest.writeString(orderFrom);
        dest.writeString(orderId);
        dest.writeInt(orderStatus);
        dest.writeString(outTradeNo);
        dest.writeString(payAmount);
        dest.writeInt(payStatus);
        dest.writeString(payTime);
        dest.writeString(payTotalAmt);
        dest.writeString(payTradeNo);
        dest.writeInt(payType);
        dest.writeString(remark);
        dest.writeString(userCode);
        dest.writeString(userName);
        dest.writeInt(userType);
    }

    /**
     * These are non-static inner classes, so each instance is tied to an enclosing object, and
     * creating one from outside needs an OrderPayResults instance.
     */
    public class ItemVOListBean {
        public String id;
        public String orderId;
        public String userCode;
        public int userType;
        public String settleAmt;
        public int settleMoneyType;
        public String settleMonth;
        public int orderStatus;
        public int payStatus;
        public String payTime;
        public String payTradeNo;
        public String payType;
    }

    public class MonthListBean {
        public String settleMonth;
        public List<ItemListBean> itemList;

        public class ItemListBean {
            public String settleAmt;
            public int settleMoneyType;
            public String settleMoneyTypeName;
        }
    }
}
