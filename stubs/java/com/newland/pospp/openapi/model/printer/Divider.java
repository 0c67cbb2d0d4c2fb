// Missing class of the partial copy of the Newland POS open API (com.newland.pospp.openapi): a
// divider line of a print job.
// The app only carries it inside a Line, so it holds no content of its own here.
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;

public class Divider implements Parcelable {

    public static final Creator<Divider> CREATOR = new Creator<Divider>() {
        @Override
        public Divider createFromParcel(Parcel in) {
            return new Divider();
        }

        @Override
        public Divider[] newArray(int size) {
            return new Divider[size];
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
