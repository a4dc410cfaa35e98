/*
 * Reply for settlement amounts: a total plus settleMonthList, where each entry carries a subtotal
 * and nested per-item lines. Only the two nested classes are Parcelable, so a month entry with its
 * item list can be passed between Android components, but the outer object cannot be parcelled as
 * it is. In both nested classes the Parcel constructor and writeToParcel keep an identical field
 * order.
 */
package com.melvetix.common.entity.original;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 判定订单的数据体返回对象内容
 */
public class SettleMoneyResults {
    public List<SettleMonthList> settleMonthList;
    public String totalAmt;

    public static class SettleMonthList implements Parcelable {
        public String cusCode;
        public String cusName;
        public String settleAmt;
        public String settleMonth;
        public int settleType;//全是阿拉伯数字
        public String settleTypeName;
        public String subtotalAmt;
        /**
         * isSelect is parcelled along with the data, so a value set before passing the object
         * survives the trip.
         */
        public boolean isSelect;
        public List<SettleMonthItemVOList> settleMonthItemVOList;

        protected SettleMonthList(Parcel in) {
            cusCode = in.readString();
            cusName = in.readString();
            settleAmt = in.readString();
            settleMonth = in.readString();
            settleType = in.readInt();
            settleTypeName = in.readString();
            subtotalAmt = in.readString();
            // Booleans travel as one byte: true is written as 1 and reads back as true, since any
            // non-zero byte counts as true.
            isSelect = in.readByte() != 0;
            // The nested list is rebuilt with the item class's CREATOR; a null list is written as
            // a null marker and comes back null, and an empty list stays empty.
            settleMonthItemVOList = in.createTypedArrayList(SettleMonthItemVOList.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(cusCode);
            dest.writeString(cusName);
            dest.writeString(settleAmt);
            dest.writeString(settleMonth);
            dest.writeInt(settleType);
            dest.writeString(settleTypeName);
            dest.writeString(subtotalAmt);
            dest.writeByte((byte) (isSelect ? 1 : 0));
            dest.writeTypedList(settleMonthItemVOList);
        }

        public static final Creator<SettleMonthList> CREATOR = new Creator<SettleMonthList>() {
            @Override
            public SettleMonthList createFromParcel(Parcel in) {
                return new SettleMonthList(in);
            }

            @Override
            public SettleMonthList[] newArray(int size) {
                return new SettleMonthList[size];
            }
        };
    }

    public static class SettleMonthItemVOList implements Parcelable {
        public String settleAmt;
        public String settleTypeName;
        public String settleMonth;
        public int settleType;
        public boolean isSelect;

        /**
         * Reads in the order writeToParcel writes: three strings, an int, then the isSelect byte.
         */
        protected SettleMonthItemVOList(Parcel in) {
            settleAmt = in.readString();
            settleTypeName = in.readString();
            settleMonth = in.readString();
            settleType = in.readInt();
            isSelect = in.readByte() != 0;
        }

        public static final Creator<SettleMonthItemVOList> CREATOR = new Creator<SettleMonthItemVOList>() {
            @Override
            public SettleMonthItemVOList createFromParcel(Parcel in) {
                return new SettleMonthItemVOList(in);
            }

            @Override
            public SettleMonthItemVOList[] newArray(int size) {
                return new SettleMonthItemVOList[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(settleAmt);
            dest.writeString(settleTypeName);
            dest.writeString(settleMonth);
            dest.writeInt(settleType);
            dest.writeByte((byte) (isSelect ? 1 : 0));
        }
    }

}
