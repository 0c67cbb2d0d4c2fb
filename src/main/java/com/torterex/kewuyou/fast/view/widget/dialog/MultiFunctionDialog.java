/*
 * Base dialog that routes hardware input (hotkeys, barcode scan-gun keys, an IC card reader and
 * NFC) to hook methods that subclasses override. Scan-gun interception starts only after
 * initScanGun, and card reading only after initICReader or initNFC. NFC cards arrive through
 * onNewIntent, which hands any non-empty code to onReadSuccess on the UI thread. onStop detaches
 * the IC watcher and disables NFC.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.torterex.kewuyou.fast.app.utils.DevicesUtil;
import com.torterex.kewuyou.fast.app.utils.HotKeyManager;
import com.torterex.kewuyou.fast.app.utils.ICCardManager;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.module.scan.ScanGunKeyEventHelper;
import com.torterex.kewuyou.fast.module.sunmi.reader.IReaderListener;
import com.torterex.kewuyou.fast.module.t1mini.nfc.T1miniNFC;

public class MultiFunctionDialog extends BaseDialog implements ScanGunKeyEventHelper.OnScanListener, IReaderListener {

    private ScanGunKeyEventHelper mScanGunKeyEventHelper;
    private boolean mEnableScanGun;

    public MultiFunctionDialog(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Hotkeys are checked only on key-down; when HotKeyManager handles one, the event is
        // consumed and goes no further.
        if (event.getAction() == KeyEvent.ACTION_DOWN && HotKeyManager.get().handle(this, event.getKeyCode()))
            return true;
        // Keys from a device that DevicesUtil reports as a scan gun go to the helper and are
        // consumed, so they never reach focused views. Other keys use the default dispatch.
        if (mEnableScanGun && mScanGunKeyEventHelper != null) {
            event.getDevice();
            if (DevicesUtil.isScanGun(event)) {
                mScanGunKeyEventHelper.analysisKeyEvent(event, null);
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Empty hooks: subclasses override these and onReadSuccess/onReadFailed to receive scan and
     * card results.
     */
    @Override
    public void onScanForBarCode(String barCode) {

    }

    @Override
    public void onScanForResult(Product product, String barCode) {

    }

    /**
     * Must run before scan-gun keys are intercepted; it also turns interception on.
     */
    protected void initScanGun() {
        mScanGunKeyEventHelper = new ScanGunKeyEventHelper();
        mScanGunKeyEventHelper.setOnScanListener(this);
        mEnableScanGun = true;
    }

    protected void setEnableScanGun(boolean enable) {
        mEnableScanGun = enable;
    }

    /**
     * Uses the shared ICCardManager and opens it only if it is not already running, then registers
     * as a watcher; onStop removes it.
     */
    protected void initICReader() {
        mICMng = ICCardManager.get();
        if (!mICMng.isRunning()) {
            mICMng.open();
        }
        mICMng.addWatcher(this);
    }

    protected void initNFC() {
        // Casts mContext to Activity, so a non-Activity context throws ClassCastException here.
        t1miniNFC = new T1miniNFC((Activity) mContext);
        t1miniNFC.enable();
    }

    @Override
    protected void onStop() {
        // Null checks are needed because each init method is optional.
        if (mICMng != null) {
            mICMng.removeWatcher(this);
        }
        if (t1miniNFC != null) {
            t1miniNFC.disable();
        }
        super.onStop();
    }

    public void onNewIntent(Intent intent) {
        if (t1miniNFC != null) {
            final String code = t1miniNFC.readCard(0, intent);
            // Without an owner activity nothing is posted, and an empty or null code is dropped
            // inside the runnable.
            if (getOwnerActivity() != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(code)) {
                            onReadSuccess(code);
                        }
                    }
                });
            }
        }
    }

    private ICCardManager mICMng;
    private T1miniNFC t1miniNFC;

    @Override
    public void onReadSuccess(String code) {

    }

    @Override
    public void onReadFailed(String msg) {

    }

}
