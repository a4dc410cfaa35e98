/*
 * Name and address of one signing-flow file, made Parcelable so it can be put into an Intent or
 * Bundle; the parcel holds fileName, then fileUrl.
 */
package com.melvetix.common.entity.original;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 签署流程的文件
 */
public class SignFilesResults implements Parcelable {
    public String fileName;
    public String fileUrl;

    public SignFilesResults() {
    }

    /**
     * Reads in the same order writeToParcel writes; changing one order without the other swaps the
     * two strings.
     */
    protected SignFilesResults(Parcel in) {
        fileName = in.readString();
        fileUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeString(fileUrl);
    }

    /**
     * Android uses this to rebuild single items and arrays of them from a parcel.
     */
    public static final Creator<SignFilesResults> CREATOR = new Creator<SignFilesResults>() {
        @Override
        public SignFilesResults createFromParcel(Parcel in) {
            return new SignFilesResults(in);
        }

        @Override
        public SignFilesResults[] newArray(int size) {
            return new SignFilesResults[size];
        }
    };
}
