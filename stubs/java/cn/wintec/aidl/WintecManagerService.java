// Stand-in for the Wintec device-service SDK: the AIDL interface cn.wintec.aidl.WintecManagerService.
// Stub.asInterface gives the local object behind a binder, or null (no vendor service is here
// to talk to through a proxy).
package cn.wintec.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface WintecManagerService extends IInterface {

    IBinder getPrinterService() throws RemoteException;

    IBinder getLabelPrinterService() throws RemoteException;

    IBinder getScaleService() throws RemoteException;

    IBinder getCashboxService() throws RemoteException;

    abstract class Stub extends Binder implements WintecManagerService {
        private static final String DESCRIPTOR = "cn.wintec.aidl.WintecManagerService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static WintecManagerService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof WintecManagerService ? (WintecManagerService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
