// Stand-in for the Wintec device-service SDK: the AIDL interface cn.wintec.aidl.PrinterService.
// Stub.asInterface gives the local object behind a binder, or null (no vendor service is here
// to talk to through a proxy).
package cn.wintec.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface PrinterService extends IInterface {

    abstract class Stub extends Binder implements PrinterService {
        private static final String DESCRIPTOR = "cn.wintec.aidl.PrinterService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static PrinterService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof PrinterService ? (PrinterService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
