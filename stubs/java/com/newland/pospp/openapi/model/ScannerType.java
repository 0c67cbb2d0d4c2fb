// Missing class of the partial copy of the Newland POS open API (com.newland.pospp.openapi): the
// scanner (camera) to scan with.
package com.newland.pospp.openapi.model;

import android.os.Parcel;
import android.os.Parcelable;

public enum ScannerType implements Parcelable {
    FRONT, BACK;

    public static final Creator<ScannerType> CREATOR = new Creator<ScannerType>() {
        @Override
        public ScannerType createFromParcel(Parcel in) {
            return ScannerType.valueOf(in.readString());
        }

        @Override
        public ScannerType[] newArray(int size) {
            return new ScannerType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
