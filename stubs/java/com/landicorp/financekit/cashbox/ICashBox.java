// Stand-in for the Landi finance-kit cash-box service: the AIDL interface com.landicorp.financekit.cashbox.ICashBox.
// Stub.asInterface gives the local object behind a binder, or null (no vendor service is here
// to talk to through a proxy).
package com.landicorp.financekit.cashbox;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ICashBox extends IInterface {

    void openBox() throws RemoteException;

    abstract class Stub extends Binder implements ICashBox {
        private static final String DESCRIPTOR = "com.landicorp.financekit.cashbox.ICashBox";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICashBox asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ICashBox ? (ICashBox) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
