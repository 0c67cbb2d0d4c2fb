// Stand-in for the Wintec device-service SDK: the AIDL interface cn.wintec.aidl.LabelPrinterService.
// Stub.asInterface gives the local object behind a binder, or null (no vendor service is here
// to talk to through a proxy).
package cn.wintec.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface LabelPrinterService extends IInterface {

    abstract class Stub extends Binder implements LabelPrinterService {
        private static final String DESCRIPTOR = "cn.wintec.aidl.LabelPrinterService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static LabelPrinterService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof LabelPrinterService ? (LabelPrinterService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
