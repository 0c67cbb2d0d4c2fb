/*
 * Defines a binder IPC contract of six void calls and the code that carries them between
 * processes. A client turns an IBinder into the interface with Stub.asInterface. When the binder
 * lives in another process, each Proxy method writes its arguments into a Parcel in a fixed order
 * and sends them under a numeric code. Stub.onTransact on the service side reads them back in the
 * same order and calls the service's own implementation. No method returns a value, so apart from
 * a thrown exception the only way back to the caller is the IBOCMisCallBack binder passed with
 * every call. If the service does not handle a transaction, the Proxy falls back to a process-wide
 * default implementation set once through setDefaultImpl.
 */
package com.zenridex.boc.library;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method takes an IBOCMisCallBack as its last parameter, and it may be null because the
 * Proxy turns a null callback into a null binder instead of failing.
 */
public interface IBOCMisService extends IInterface {
    void initAndSignIn(String terminalNumber, String merchantNumber, IBOCMisCallBack callBack) throws RemoteException;
    void doPay(int txnType, String txnAmount, String txnHeadMemo, String authCode, String qrErWeiMaMemo, String uniqueSysOrderNumber, String refundOrderNumber, IBOCMisCallBack callBack) throws RemoteException;
    void doPayStatusQuery(int txnType, String orderNumber, String txnBatchNo, String txnTraceNo, IBOCMisCallBack callBack) throws RemoteException;
    void doRefund(int txnType, String txnAmount, String txnHeadMemo, String authCode, String originTxnDate, String originTxnTime, String originTxnRefno, String originTxnAuthno, IBOCMisCallBack callBack) throws RemoteException;
    void doRefundStatusQuery(int txnType, String orderNumber, String txnBatchNo, String txnTraceNo, IBOCMisCallBack callBack) throws RemoteException;
    void doSettle(IBOCMisCallBack callBack) throws RemoteException;

    /**
     * On the service side, a concrete service extends Stub and implements the six methods, and the
     * Binder base delivers incoming transactions to onTransact below.
     */
    public static abstract class Stub extends Binder implements IBOCMisService
    {
        /**
         * Registering this object under DESCRIPTOR lets queryLocalInterface in asInterface find it
         * when client and service share a process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }
        /**
         * Returns null for a null binder. Returns the object itself when the binder is local and
         * implements this interface, which makes a direct Java call with no parceling. Otherwise
         * returns a new Proxy that sends every call through transact.
         */
        public static IBOCMisService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof IBOCMisService) {
                return (IBOCMisService)iInterface;
            }
            return new Proxy(binder);
        }
        /**
         * Forwards each call to mRemote with flags 0, a synchronous transaction, so the caller
         * blocks until the service's onTransact returns.
         */
        private static class Proxy implements IBOCMisService {

            private IBinder mRemote;
            Proxy(IBinder who) {
                mRemote = who;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Writes the interface token, the two strings and the callback binder in that order,
             * then sends code 1, which equals TRANSACTION_initAndSignIn because
             * FIRST_CALL_TRANSACTION is 1.
             */
            public void initAndSignIn(String terminalNumber, String merchantNumber, IBOCMisCallBack callBack) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(terminalNumber);
                    _data.writeString(merchantNumber);
                    // A null callBack is written as a null binder rather than raising an error, so
                    // the service side reads a null binder here.
                    _data.writeStrongBinder((callBack != null ? callBack.asBinder() : null));
                    // transact returns false when the receiver did not handle the code. Only then,
                    // and only if a default implementation is set, is the call run locally on that
                    // implementation instead.
                    boolean _status = mRemote.transact(1, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().initAndSignIn(terminalNumber, merchantNumber, callBack);
                        return;
                    }
                    // Rethrows any exception the service recorded in the reply. A successful
                    // onTransact writes a no-exception header, so this returns normally.
                    _reply.readException();

                } finally {
                    // Both parcels go back to the pool on every path, including the early return
                    // after the default implementation ran and any exception from transact or
                    // readException.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes the token, then txnType as an int, then six strings in parameter order, then
             * the callback. The TRANSACTION_doPay case in onTransact must read them in exactly
             * this order, or the strings land in the wrong arguments.
             */
            public void doPay(int txnType, String txnAmount, String txnHeadMemo, String authCode, String qrErWeiMaMemo, String uniqueSysOrderNumber, String refundOrderNumber, IBOCMisCallBack callBack) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(txnType);
                    _data.writeString(txnAmount);
                    _data.writeString(txnHeadMemo);
                    _data.writeString(authCode);
                    _data.writeString(qrErWeiMaMemo);
                    _data.writeString(uniqueSysOrderNumber);
                    _data.writeString(refundOrderNumber);
                    _data.writeStrongBinder((callBack != null ? callBack.asBinder() : null));
                    // Code 2 equals FIRST_CALL_TRANSACTION + 1, which is TRANSACTION_doPay.
                    boolean _status = mRemote.transact(2, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().doPay(txnType, txnAmount, txnHeadMemo, authCode, qrErWeiMaMemo, uniqueSysOrderNumber, refundOrderNumber, callBack);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Uses the same layout as doRefundStatusQuery: an int, three strings, then the
             * callback. Only the code, 3 here and 5 there, tells the service which method to call.
             */
            public void doPayStatusQuery(int txnType, String orderNumber, String txnBatchNo, String txnTraceNo, IBOCMisCallBack callBack) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(txnType);
                    _data.writeString(orderNumber);
                    _data.writeString(txnBatchNo);
                    _data.writeString(txnTraceNo);
                    _data.writeStrongBinder((callBack != null ? callBack.asBinder() : null));
                    boolean _status = mRemote.transact(3, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().doPayStatusQuery(txnType, orderNumber, txnBatchNo, txnTraceNo, callBack);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes txnType and seven strings in parameter order, then the callback, under code
             * 4, which is FIRST_CALL_TRANSACTION + 3.
             */
            public void doRefund(int txnType, String txnAmount, String txnHeadMemo, String authCode, String originTxnDate, String originTxnTime, String originTxnRefno, String originTxnAuthno, IBOCMisCallBack callBack) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(txnType);
                    _data.writeString(txnAmount);
                    _data.writeString(txnHeadMemo);
                    _data.writeString(authCode);
                    _data.writeString(originTxnDate);
                    _data.writeString(originTxnTime);
                    _data.writeString(originTxnRefno);
                    _data.writeString(originTxnAuthno);
                    _data.writeStrongBinder((callBack != null ? callBack.asBinder() : null));
                    boolean _status = mRemote.transact(4, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().doRefund(txnType, txnAmount, txnHeadMemo, authCode, originTxnDate, originTxnTime, originTxnRefno, originTxnAuthno, callBack);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void doRefundStatusQuery(int txnType, String orderNumber, String txnBatchNo, String txnTraceNo, IBOCMisCallBack callBack) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(txnType);
                    _data.writeString(orderNumber);
                    _data.writeString(txnBatchNo);
                    _data.writeString(txnTraceNo);
                    _data.writeStrongBinder((callBack != null ? callBack.asBinder() : null));
                    boolean _status = mRemote.transact(5, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().doRefundStatusQuery(txnType, orderNumber, txnBatchNo, txnTraceNo, callBack);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            /**
             * Carries only the token and the callback binder, under code 6, which is
             * FIRST_CALL_TRANSACTION + 5.
             */
            public void doSettle(IBOCMisCallBack callBack) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((callBack != null ? callBack.asBinder() : null));
                    boolean _status = mRemote.transact(6, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().doSettle(callBack);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            /**
             * Shared by every Proxy in the process. It is written only through Stub.setDefaultImpl
             * and read through getDefaultImpl.
             */
            public static IBOCMisService sDefaultImpl;
        }
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Every Proxy call writes this token and enforceInterface checks it. Client and service
         * must use the same string, or every call is rejected.
         */
        private static final String DESCRIPTOR = "com.zenridex.boc.library.IBOCMisService";
        /**
         * Codes run from FIRST_CALL_TRANSACTION, which is 1, up to 6. The Proxy writes the same
         * numbers as literals, so renumbering here also requires changing its transact calls.
         */
        static final int TRANSACTION_initAndSignIn = FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_doPay = FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_doPayStatusQuery = FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_doRefund = FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_doRefundStatusQuery = FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_doSettle = FIRST_CALL_TRANSACTION + 5;
        /**
         * Accepts one non-null implementation per process: a non-null argument is stored and
         * returns true, and a null argument returns false and stores nothing. A call made after a
         * non-null one throws IllegalStateException. Passing null leaves the slot empty, so it
         * does not block a later call.
         */
        public static boolean setDefaultImpl(IBOCMisService defaultImpl)
        {
            if(Proxy.sDefaultImpl != null){
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if(defaultImpl != null){
                Proxy.sDefaultImpl = defaultImpl;
                return true;
            }
            return false;
        }
        public static IBOCMisService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Each case checks the token, reads the arguments in the order the matching Proxy method
         * wrote them, and calls this object's implementation on the binder thread. It then writes
         * a no-exception header and returns true.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the built-in descriptor query with DESCRIPTOR, with no token check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_initAndSignIn: {
                    // enforceInterface throws SecurityException when the token is not DESCRIPTOR,
                    // so a parcel written for another interface is rejected before any argument is
                    // read.
                    data.enforceInterface(DESCRIPTOR);
                    String terminalNumber = data.readString();
                    String merchantNumber = data.readString();
                    IBOCMisCallBack callBack = IBOCMisCallBack.Stub.asInterface(data.readStrongBinder());
                    initAndSignIn(terminalNumber, merchantNumber, callBack);
                    // Written only after the call returns. If the implementation throws, this line
                    // is skipped.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_doPay: {
                    data.enforceInterface(DESCRIPTOR);
                    // _arg0 to _arg6 map to txnType, txnAmount, txnHeadMemo, authCode,
                    // qrErWeiMaMemo, uniqueSysOrderNumber and refundOrderNumber.
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    String _arg5 = data.readString();
                    String _arg6 = data.readString();
                    IBOCMisCallBack callBack = IBOCMisCallBack.Stub.asInterface(data.readStrongBinder());
                    doPay(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, callBack);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_doPayStatusQuery: {
                    data.enforceInterface(DESCRIPTOR);
                    // _arg0 to _arg3 are txnType, orderNumber, txnBatchNo and txnTraceNo, the same
                    // order doRefundStatusQuery uses.
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    IBOCMisCallBack callBack = IBOCMisCallBack.Stub.asInterface(data.readStrongBinder());
                    doPayStatusQuery(_arg0, _arg1, _arg2, _arg3, callBack);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_doRefund: {
                    data.enforceInterface(DESCRIPTOR);
                    // _arg0 to _arg7 map to txnType, txnAmount, txnHeadMemo, authCode,
                    // originTxnDate, originTxnTime, originTxnRefno and originTxnAuthno.
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    String _arg5 = data.readString();
                    String _arg6 = data.readString();
                    String _arg7 = data.readString();
                    IBOCMisCallBack callBack = IBOCMisCallBack.Stub.asInterface(data.readStrongBinder());
                    doRefund(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, callBack);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_doRefundStatusQuery: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    IBOCMisCallBack callBack = IBOCMisCallBack.Stub.asInterface(data.readStrongBinder());
                    doRefundStatusQuery(_arg0, _arg1, _arg2, _arg3, callBack);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_doSettle: {
                    data.enforceInterface(DESCRIPTOR);
                    IBOCMisCallBack callBack = IBOCMisCallBack.Stub.asInterface(data.readStrongBinder());
                    doSettle(callBack);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Unknown codes go to Binder's base handling, which returns false for them.
                    // That false result is what makes a Proxy fall back to its default
                    // implementation.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
    /**
     * Every method does nothing, so installing this with setDefaultImpl turns unhandled
     * transactions into silent no-ops in which the callback is never invoked.
     */
    public static class Default implements IBOCMisService
    {
        @Override
        public void initAndSignIn(String terminalNumber, String merchantNumber, IBOCMisCallBack callBack) throws RemoteException {

        }

        @Override
        public void doPay(int txnType, String txnAmount, String txnHeadMemo, String authCode, String qrErWeiMaMemo, String uniqueSysOrderNumber, String refundOrderNumber, IBOCMisCallBack callBack) throws RemoteException {

        }

        @Override
        public void doPayStatusQuery(int txnType, String orderNumber, String txnBatchNo, String txnTraceNo, IBOCMisCallBack callBack) throws RemoteException {

        }

        @Override
        public void doRefund(int txnType, String txnAmount, String txnHeadMemo, String authCode, String originTxnDate, String originTxnTime, String originTxnRefno, String originTxnAuthno, IBOCMisCallBack callBack) throws RemoteException {

        }

        @Override
        public void doRefundStatusQuery(int txnType, String orderNumber, String txnBatchNo, String txnTraceNo, IBOCMisCallBack callBack) throws RemoteException {

        }

        @Override
        public void doSettle(IBOCMisCallBack callBack) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            // This object is not backed by a binder, so passing this result to Stub.asInterface
            // yields null.
            return null;
        }
    }
}
