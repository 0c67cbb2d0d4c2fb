// Missing class of the partial copy of the Newland POS open API (com.newland.pospp.openapi): the
// size of printed text.
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;

public enum FontSize implements Parcelable {
    SMALL, NORMAL, LARGE;

    public static final Creator<FontSize> CREATOR = new Creator<FontSize>() {
        @Override
        public FontSize createFromParcel(Parcel in) {
            return FontSize.valueOf(in.readString());
        }

        @Override
        public FontSize[] newArray(int size) {
            return new FontSize[size];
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
