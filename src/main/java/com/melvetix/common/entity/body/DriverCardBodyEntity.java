/*
 * Parcelable copy of the driver-card fields, so they can travel in an Intent or Bundle between
 * Android components. The Parcel constructor and writeToParcel must list the fields in the same
 * order with the same read and write types, because a Parcel holds a bare sequence of values
 * without names.
 */
package com.melvetix.common.entity.body;

import android.os.Parcel;
import android.os.Parcelable;

public class DriverCardBodyEntity implements Parcelable {

    /**
     * cardNo : 1234658746
     * cardType : 3
     * cardUserName : 张三
     * validBegin : 2018-04-25
     * validEnd : 2018-04-25
     */

    public String backImg;
    public String cardNo;
    public int cardType;
    public String cardUserName;
    public String faceImg;
    public String validBegin;
    public String validEnd;

    public DriverCardBodyEntity() {
    }

    /**
     * Reads in exactly the write order: cardType is the third value, so moving it in only one of
     * the two methods makes every later field read the wrong slot.
     */
    protected DriverCardBodyEntity(Parcel in) {
        backImg = in.readString();
        cardNo = in.readString();
        cardType = in.readInt();
        cardUserName = in.readString();
        faceImg = in.readString();
        validBegin = in.readString();
        validEnd = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(backImg);
        dest.writeString(cardNo);
        dest.writeInt(cardType);
        dest.writeString(cardUserName);
        dest.writeString(faceImg);
        dest.writeString(validBegin);
        dest.writeString(validEnd);
    }

    public static final Creator<DriverCardBodyEntity> CREATOR = new Creator<DriverCardBodyEntity>() {
        @Override
        public DriverCardBodyEntity createFromParcel(Parcel in) {
            return new DriverCardBodyEntity(in);
        }

        @Override
        public DriverCardBodyEntity[] newArray(int size) {
            return new DriverCardBodyEntity[size];
        }
    };
}
