/*
 * Enum singleton that binds to the Wintec device service over AIDL and keeps its sub-services.
 * init starts an asynchronous bind. When the connection callback runs, it fetches the printer,
 * label printer, scale and cashbox interfaces from the manager service. On disconnect all of them
 * are set back to null. Until the connection arrives, openCashBox does nothing and getScaleService
 * returns null.
 */
package com.torterex.kewuyou.fast.app.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import cn.wintec.aidl.CashboxService;
import cn.wintec.aidl.LabelPrinterService;
import cn.wintec.aidl.PrinterService;
import cn.wintec.aidl.ScaleService;
import cn.wintec.aidl.WintecManagerService;

import com.torterex.kewuyou.fast.app.App;

public enum WintecUtil {
    instance;

    private CashboxService mCashboxService;
    private PrinterService mPrinterService;
    private WintecManagerService mService;
    private ScaleService mScaleService;
    private LabelPrinterService mLabelService;

    /**
     * Runs on bind and unbind, and is the only place the service fields are assigned.
     */
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            mService = WintecManagerService.Stub.asInterface(binder);

            // If one sub-service lookup throws, the ones after it stay null. mService is still
            // set, so init will not bind again.
            try {
                Log.e("WintecUtil", "连接成功");
                mPrinterService = PrinterService.Stub.asInterface
                        (mService.getPrinterService());
                mLabelService = LabelPrinterService.Stub.asInterface(mService.getLabelPrinterService());
                mScaleService = ScaleService.Stub.asInterface(mService.getScaleService());
                mCashboxService = CashboxService.Stub.asInterface(mService.getCashboxService());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
            mPrinterService = null;
            mCashboxService = null;
            mScaleService = null;
            mLabelService = null;
        }
    };

    /**
     * Binds only while no manager service is held, using the application context. BIND_AUTO_CREATE
     * starts the service if it is not running.
     */
    public void init() {
        if (mService == null) {
            Intent intent = new Intent();
            intent.setAction("cn.wintec.SERVICE");
            intent.setPackage("cn.wintec.sdk");
            App.getContext().bindService(intent, conn, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Does nothing until the cashbox service is connected. A failing remote call is only logged.
     */
    public void openCashBox() {
        if (mCashboxService != null) {
            try {
                mCashboxService.DRW_Open();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null before the connection is made, after a disconnect, or if the lookup failed.
     */
    public ScaleService getScaleService() {
        return mScaleService;
    }
}
