/*
 * Opens a cash drawer on whichever supported terminal the app runs on. init must run first: it
 * binds an AIDL service whose connection fills the static service fields, and it sets up the Lztek
 * GPIO port. The static openDrawer later reads that state. openDrawer first asks the receipt
 * printer to open the drawer, then tries one device-specific route, and prints and logs any
 * exception instead of passing it on.
 */
package com.torterex.kewuyou.fast.module.hardware.cashbox;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.imin.library.IminSDKManager;
import com.landicorp.financekit.cashbox.CashBoxBinder;
import com.landicorp.financekit.cashbox.ICashBox;
import com.lztek.toolkit.Lztek;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.WintecUtil;
import com.torterex.kewuyou.fast.module.printer.tools.PrintManager;

import woyou.aidlservice.jiuiv5.ICallback;
import woyou.aidlservice.jiuiv5.IWoyouService;

/**
 * 钱箱管理
 */
public class CashBoxManager {

    private static final String TAG = CashBoxManager.class.getName();
    /**
     * Single instance created by getInstance; the other static fields are shared by init, the
     * static openDrawer and the connection callback.
     */
    private static CashBoxManager mCashBoxManager;
    private Context context;
    private static boolean mGlissCashBoxEnable;
    private static Lztek mLztek;
    private static IWoyouService mIWoyouService;
    private static ICashBox mCashBoxService;

    /**
     * GPIO port passed to every Lztek call in init and openDrawer.
     */
    private static int CASH_BOX_PORT = 245;

    private CashBoxManager(Context context) {
        this.context = context;
    }

    /**
     * Creates the instance on the first call only; later calls return it and ignore their context
     * argument.
     */
    public static CashBoxManager getInstance(Context context) {
        if (mCashBoxManager == null) {
            mCashBoxManager = new CashBoxManager(context);
        }

        return mCashBoxManager;
    }

    public void init() {
        final Intent intent = new Intent();
        intent.setPackage("woyou.aidlservice.jiuiv5");
        intent.setAction("woyou.aidlservice.jiuiv5.IWoyouService");
        // The service is started and then bound through CashBoxBinder with the static connection;
        // binding completes asynchronously, so mIWoyouService and mCashBoxService stay null until
        // onServiceConnected runs.
        context.startService(intent);
        CashBoxBinder.bindService(context, intent, connection, Context.BIND_AUTO_CREATE);

        // Lztek calls throw on other hardware. The throwable is swallowed so init still completes,
        // leaving mLztek null or the port not enabled.
        try {
            mLztek = Lztek.create(context);
            mGlissCashBoxEnable = mLztek.gpioEnable(CASH_BOX_PORT);
            mLztek.setGpioInputMode(CASH_BOX_PORT);
        } catch (Throwable throwable) {
            // 非该设备时忽略
        }
    }

    public static void openDrawer() {

        // Work runs on a new thread so the 200 ms sleep and remote calls do not block the caller;
        // each call starts its own thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    //小票机开钱箱（大多数小票机都可以使用）
                    PrintManager.getInstance().openCashBox();

                    // Device checks run in order and only the first match acts; the bound service
                    // is used only when none matched.
                    if (App.isGlissDevice()) {//格林斯特设备
                        // Retries enabling the port if init did not manage it. If mLztek is null,
                        // the exception is caught and logged below.
                        if (!mGlissCashBoxEnable) {
                            mGlissCashBoxEnable = mLztek.gpioEnable(CASH_BOX_PORT);
                            mLztek.setGpioInputMode(CASH_BOX_PORT);
                        }
                        // Pulses the port high for 200 ms and then back low.
                        mLztek.setGpioValue(CASH_BOX_PORT, 1);
                        sleep(200);
                        mLztek.setGpioValue(CASH_BOX_PORT, 0);

                    } else if (App.isTPDevice()) {//天拓设备

                        openCashBoxIntent();

                    } else if (App.isEDevice()) {//国人宇衡

                        openCashBoxIntent();

                    } else if (App.isZkS50Device()) {
                        WintecUtil.instance.openCashBox();

                    } else if (App.isQhDevice()) {//旗花钱箱

                        openCashBoxIntent();

                    } else if (App.isHsDevice()) {//海山钱箱

                        openCashBoxIntent();
                    } else if (App.isYimDevice()) {//银米外设

                        IminSDKManager.opencashBox();

                    } else if (App.isLandiDevice()) {//联迪钱箱
                        try {
                            // A null mCashBoxService, before the binding connects, throws a
                            // NullPointerException that reaches the outer catch; RemoteException
                            // is handled here.
                            mCashBoxService.openBox();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    } else if (mIWoyouService != null) {
                        // The result arrives through the callback and is only logged.
                        mIWoyouService.openDrawer(new ICallback.Stub() {
                            @Override
                            public void onRunResult(boolean isSuccess, int code, String msg) throws RemoteException {
                                App.log("--打开钱箱---isSuccess------>" + isSuccess + "-----msg---->" + msg);
                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    App.log("--打开钱箱异常------->" + e.getMessage());
                }
            }
        }.start();
    }

    /**
     * 使用intent广播打开钱箱的通用方法
     */
    private static void openCashBoxIntent() {
        // Sent through App.getContext(), so this works from the static openDrawer without the
        // instance's context.
        Intent intent = new Intent("android.intent.action.CASHBOX");
        intent.putExtra("cashbox_open", true);
        App.getContext().sendBroadcast(intent);
    }


    private static ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only mIWoyouService is cleared, so the final fallback in openDrawer is skipped after
            // a disconnect.
            mIWoyouService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name,
                                       IBinder service) {

            if (App.isLandiDevice()) {
                mCashBoxService = ICashBox.Stub.asInterface(service);
            }

            // Set on every device, including those that also get mCashBoxService from the same
            // binder.
            mIWoyouService = IWoyouService.Stub.asInterface(service);
        }
    };

}
