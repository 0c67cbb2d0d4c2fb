// Stand-in for the Sunmi electronic-scale service: the AIDL interface com.sunmi.electronicscaleservice.ScaleCallback.
// Stub.asInterface gives the local object behind a binder, or null (no vendor service is here
// to talk to through a proxy).
package com.sunmi.electronicscaleservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ScaleCallback extends IInterface {

    void getData(int weight, int unit, int status) throws RemoteException;

    abstract class Stub extends Binder implements ScaleCallback {
        private static final String DESCRIPTOR = "com.sunmi.electronicscaleservice.ScaleCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ScaleCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ScaleCallback ? (ScaleCallback) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
