// Missing class of the partial copy of the Newland POS open API (com.newland.pospp.openapi): a
// barcode line of a print job.
// The app only carries it inside a Line, so it holds no content of its own here.
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;

public class Barcode implements Parcelable {

    public static final Creator<Barcode> CREATOR = new Creator<Barcode>() {
        @Override
        public Barcode createFromParcel(Parcel in) {
            return new Barcode();
        }

        @Override
        public Barcode[] newArray(int size) {
            return new Barcode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
