/*
 * Full waybill detail: order and allot ids, kind, status, route points, weights, fees, material
 * lists and signing state. Nested beans group the lists. MaterialTypeVOSBean and its
 * DetailItemVOSBean are Parcelable, so material groups can be put into an Intent or Bundle, while
 * the outer class and the other beans are not. Weights and coordinates stay strings, so any
 * arithmetic on them needs parsing first.
 */
package com.melvetix.common.entity.original;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 运单详情
 */
public class TransportDetail {
    public String orderId;
    public String allotId;
    //1 发料 2 收料
    public int receiveSendType;
    //1 有地图轨迹 2、3 无地图
    public int expressType;
    public int status;
    public String describe;
    public String markType;
    public String transDate;
    public String gmtModified;
    public String projectName;
    public String operatorUserName;
    public String remark;
    public String centerContent;
    public String customerContent;

    public String carNo;
    public String driverName;
    public String driverMobile;
    public String orderBegin;
    public String orderEnd;
    /**
     * Start and target points as latitude and longitude strings; parse them before any map or
     * distance use.
     */
    public String startLatitude;
    public String startLongitude;
    public String targetLatitude;
    public String targetLongitude;

    /**
     * Weight values, all strings; only DetailItemTotalVOSBean.totalAmt in this class holds an
     * amount as a number with a fraction.
     */
    public String ton;
    public String rentGrossPound;
    public String rentEmptyPound;
    public String grossPound;
    public String emptyPound;

    public List<MaterialTypeVOSBean> materialTypeVOS;
    public List<DetailItemTotalVOSBean> detailItemTotalVOS;
    public List<TransportationFeeVOSBean> transportationFeeVOS;
    public List<RepairFeeVOSBean> repairFeeVOS;
    public MySignerVOBean mySignerVO;
    public AllotTidyEntity releaseAllotTidyVO;

    /**
     * Material group with its items; it parcels the group name, then the typed list of items.
     */
    public static class MaterialTypeVOSBean implements Parcelable {
        public String materialTypeName;
        public List<DetailItemVOSBean> detailItemVOS;

        /**
         * Reads in the order writeToParcel writes: the name first, then the item list rebuilt
         * through DetailItemVOSBean.CREATOR.
         */
        protected MaterialTypeVOSBean(Parcel in) {
            materialTypeName = in.readString();
            detailItemVOS = in.createTypedArrayList(DetailItemVOSBean.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(materialTypeName);
            dest.writeTypedList(detailItemVOS);
        }

        /**
         * Android uses this to rebuild groups, and it lets a list of groups be read back with
         * createTypedArrayList.
         */
        public static final Creator<MaterialTypeVOSBean> CREATOR = new Creator<MaterialTypeVOSBean>() {
            @Override
            public MaterialTypeVOSBean createFromParcel(Parcel in) {
                return new MaterialTypeVOSBean(in);
            }

            @Override
            public MaterialTypeVOSBean[] newArray(int size) {
                return new MaterialTypeVOSBean[size];
            }
        };

        /**
         * One material item; totalAmt is an int here, while DetailItemTotalVOSBean keeps a double.
         */
        public static class DetailItemVOSBean implements Parcelable {
            //物料分类编码
            public int typeId;
            public String materialTypeName;
            public String materialCode;
            public String materialName;
            public int totalAmt;
            public String unit;

            /**
             * Field order must match writeToParcel one for one (int, three strings, int, string);
             * any mismatch reads values into the wrong fields.
             */
            protected DetailItemVOSBean(Parcel in) {
                typeId = in.readInt();
                materialTypeName = in.readString();
                materialCode = in.readString();
                materialName = in.readString();
                totalAmt = in.readInt();
                unit = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(typeId);
                dest.writeString(materialTypeName);
                dest.writeString(materialCode);
                dest.writeString(materialName);
                dest.writeInt(totalAmt);
                dest.writeString(unit);
            }

            /**
             * The enclosing group passes this creator to createTypedArrayList to rebuild its item
             * list.
             */
            public static final Creator<DetailItemVOSBean> CREATOR = new Creator<DetailItemVOSBean>() {
                @Override
                public DetailItemVOSBean createFromParcel(Parcel in) {
                    return new DetailItemVOSBean(in);
                }

                @Override
                public DetailItemVOSBean[] newArray(int size) {
                    return new DetailItemVOSBean[size];
                }
            };
        }
    }

    /**
     * Summed amount for one material name, kept as a double.
     */
    public static class DetailItemTotalVOSBean {
        public String materialName;
        public double totalAmt;
        public String unit;
    }

    /**
     * The fee parts of the waybill, each kept as a string.
     */
    public static class TransportationFeeVOSBean {
        //装卸费
        public String zxFee;
        //运输费
        public String ysFee;
        public String otherFee;
    }

    /**
     * Repair fee group: a name plus its detail lines, each with a name, a count and a unit.
     */
    public static class RepairFeeVOSBean {
        public String name;
        public List<RepairDetailVOSBean> repairDetailVOS;

        public static class RepairDetailVOSBean {
            public String name;
            public int num;
            public String unit;
        }
    }

    public static class MySignerVOBean {
        public String flowId;
        //2 签署完成
        public String signStatus;
    }
}
