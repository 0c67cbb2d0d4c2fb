// Stand-in for the WeChat face-pay SDK: the AIDL interface com.tencent.wxpayface.IWxPayFaceCallbackAIDL.
// Stub.asInterface gives the local object behind a binder, or null (no vendor service is here
// to talk to through a proxy).
package com.tencent.wxpayface;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IWxPayFaceCallbackAIDL extends IInterface {

    abstract class Stub extends Binder implements IWxPayFaceCallbackAIDL {
        private static final String DESCRIPTOR = "com.tencent.wxpayface.IWxPayFaceCallbackAIDL";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IWxPayFaceCallbackAIDL asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IWxPayFaceCallbackAIDL ? (IWxPayFaceCallbackAIDL) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
