// Missing class of the partial copy of the Newland POS open API (com.newland.pospp.openapi): the
// alignment of printed content.
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;

public enum Align implements Parcelable {
    LEFT, CENTER, RIGHT;

    public static final Creator<Align> CREATOR = new Creator<Align>() {
        @Override
        public Align createFromParcel(Parcel in) {
            return Align.valueOf(in.readString());
        }

        @Override
        public Align[] newArray(int size) {
            return new Align[size];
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
