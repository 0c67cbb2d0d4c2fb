// Missing class of the partial copy of the Newland POS open API (com.newland.pospp.openapi): a line
// of several texts of a print job.
// The app only carries it inside a Line, so it holds no content of its own here.
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;

public class Texts implements Parcelable {

    public static final Creator<Texts> CREATOR = new Creator<Texts>() {
        @Override
        public Texts createFromParcel(Parcel in) {
            return new Texts();
        }

        @Override
        public Texts[] newArray(int size) {
            return new Texts[size];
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
