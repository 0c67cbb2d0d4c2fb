/*
 * Defines the binder callback the remote service uses to return a result code, a message and a
 * result string. Stub is the receiving side: its onTransact reads the arguments and calls
 * onMisResult in this process. Proxy is the sending side: it writes the same fields in the same
 * order and makes a synchronous transact call. asInterface picks the local object when the binder
 * lives in this process and wraps it in a Proxy otherwise.
 */
package com.zenridex.boc.library;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IBOCMisCallBack extends IInterface {

    void onMisResult(int code, String msg, String result) throws RemoteException;

    abstract class Stub extends Binder implements IBOCMisCallBack {
        private static final String DESCRIPTOR = "com.zenridex.boc.library.IBOCMisCallBack";
        /**
         * Transaction code that the Proxy sends and onTransact dispatches on; both sides must
         * agree on it.
         */
        static final int TRANSACTION_onMisResult = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the object itself for a same-process binder, or a Proxy
         * that marshals calls across processes.
         */
        public static IBOCMisCallBack asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                return iin != null && iin instanceof IBOCMisCallBack ? (IBOCMisCallBack) iin : new Proxy(obj);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // INTERFACE_TRANSACTION is the framework's descriptor query; answering with
                // DESCRIPTOR identifies this interface.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onMisResult:
                    // Checks the interface token written by the Proxy, then reads the int and two
                    // strings in the order they were written.
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    this.onMisResult(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IBOCMisCallBack {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public void onMisResult(int code, String msg, String result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(code);
                    _data.writeString(msg);
                    _data.writeString(result);
                    // Flag 0 makes the call synchronous, so this blocks until the receiving side
                    // has run onMisResult and replied.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_onMisResult, _data, _reply, 0);
                    // A false status means the receiver did not handle the code; if a default
                    // implementation is registered, the call is served locally instead.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onMisResult(code, msg, result);
                        return;
                    }

                    // Rethrows, in this process, an exception the receiving side recorded in the
                    // reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public static IBOCMisCallBack sDefaultImpl;
        }

        /**
         * May succeed only once: a second call with a default already set throws, and a null impl
         * is ignored and returns false.
         */
        public static boolean setDefaultImpl(IBOCMisCallBack impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public static IBOCMisCallBack getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * Do-nothing implementation with no binder, usable as a default.
     */
    class Default implements IBOCMisCallBack {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onMisResult(int code, String msg, String result) throws RemoteException {

        }
    }
}
