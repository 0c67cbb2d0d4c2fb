// Missing class of the partial copy of the Newland POS open API (com.newland.pospp.openapi): a QR
// code line of a print job.
// The app only carries it inside a Line, so it holds no content of its own here.
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;

public class Qrcode implements Parcelable {

    public static final Creator<Qrcode> CREATOR = new Creator<Qrcode>() {
        @Override
        public Qrcode createFromParcel(Parcel in) {
            return new Qrcode();
        }

        @Override
        public Qrcode[] newArray(int size) {
            return new Qrcode[size];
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
