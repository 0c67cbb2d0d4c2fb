// Stand-in for the Wintec device-service SDK: the AIDL interface cn.wintec.aidl.ScaleService.
// Stub.asInterface gives the local object behind a binder, or null (no vendor service is here
// to talk to through a proxy).
package cn.wintec.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ScaleService extends IInterface {

    void SCL_Open(String path, ScaleListener listener) throws RemoteException;

    void SCL_Close() throws RemoteException;

    void SCL_send_tare(ScaleInstructionListener listener) throws RemoteException;

    abstract class Stub extends Binder implements ScaleService {
        private static final String DESCRIPTOR = "cn.wintec.aidl.ScaleService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ScaleService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ScaleService ? (ScaleService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
