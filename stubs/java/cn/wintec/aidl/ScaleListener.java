// Stand-in for the Wintec device-service SDK: the AIDL interface cn.wintec.aidl.ScaleListener.
// Stub.asInterface gives the local object behind a binder, or null (no vendor service is here
// to talk to through a proxy).
package cn.wintec.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ScaleListener extends IInterface {

    void onWeightResult(double weight, double secondWeight, boolean stable, int flag, boolean zero, boolean batteryLow) throws RemoteException;

    abstract class Stub extends Binder implements ScaleListener {
        private static final String DESCRIPTOR = "cn.wintec.aidl.ScaleListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ScaleListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ScaleListener ? (ScaleListener) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
