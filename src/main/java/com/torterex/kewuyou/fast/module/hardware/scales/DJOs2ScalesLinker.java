/*
 * Drives a scale through the AclasScaler SDK, over either USB or a serial node taken from the
 * saved WeighConfig, and forwards its readings to the watcher list. open queues reset on
 * TaskManager; reset connects, and the SDK then calls onRcvData for each reading. isRunning turns
 * true only when the first reading arrives, not when the connection succeeds, so open keeps
 * reconnecting until the scale actually reports. For a USB device without permission, reset asks
 * the system for it and stops; this object is also the broadcast receiver that calls reset again
 * once permission is granted. Weights are reported in grams, and changes in stability become
 * onWeightKeep or onFloating calls.
 */
package com.torterex.kewuyou.fast.module.hardware.scales;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.util.Log;

import com.example.scaler.AclasScaler;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.DevicesUtil;
import com.torterex.kewuyou.fast.model.setting.WeighConfig;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.DigitalScales;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.WeightParsedListener;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.view.widget.MyToast;

import java.util.ArrayList;
import java.util.List;

public class DJOs2ScalesLinker extends BroadcastReceiver implements DigitalScales, AclasScaler.AclasScalerListener {

    /**
     * Action string for the permission broadcast; requestPermission and onReceive both rely on it
     * being identical.
     */
    private final static String ACTION_USB_PERMISSION = "com.example.USB_PERMISSION_SCALE_KE51";

    /**
     * 存放重量监听器
     */
    private List<WeightParsedListener> mWatcherList;

    /**
     * Null while disconnected; close always clears it and reset replaces it.
     */
    private AclasScaler mScale = null;

    /**
     * Set only by onRcvData and cleared by close, so it means that data has been received since
     * the last connect.
     */
    private boolean isRunning;

    /**
     * Last stability state seen; it starts false, so the first stable reading produces an
     * onWeightKeep call.
     */
    private boolean mIsStable;

    /**
     * Records the registerReceiver call so that destroy unregisters only when registration
     * actually took place.
     */
    private boolean mReceiverRegistered;

    @Override
    public void open() {
        // The whole reconnect, including config loading and USB enumeration, runs inside the
        // queued task rather than in the caller.
        TaskManager.get().addTask(new Runnable() {
            @Override
            public void run() {
                if (!isRunning) {
                    reset();
                }
                mPause = false;
            }
        });
    }

    @Override
    public void close() {
        isRunning = false;
        if (mScale != null) {
            try {
                mScale.AclasDisconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mScale = null;
    }

    @Override
    public void reset() {
        close();
        try {
            if (mScale != null && mScale.AclasIsConnect()) {
                mScale.AclasDisconnect();
            }
            WeighConfig config = (WeighConfig) new WeighConfig().load();
            String note = config.scale_serial_port;
            // Any saved port text containing "USB" takes this branch; for example,
            // "/dev/ttyUSB0(USB)" becomes the search text "ttyUSB0".
            if (note.contains("USB")) { // USB连接
                String usbNode = note.replace("(USB)", "").replace("/dev/", "");
                ArrayList<UsbDevice> list = DevicesUtil.getUsbDeviceList();
                String scalerNode = null;
                // Devices are matched when their product name contains the search text; the first
                // match supplies the system device name used to pick the SDK's port.
                for (UsbDevice d : list) {
                    String node = d.getProductName();
                    if (node != null && node.contains(usbNode)) {
                        scalerNode = d.getDeviceName();
                        UsbManager usbManager = (UsbManager) App.getContext().getSystemService(Context.USB_SERVICE);

                        // Throwing here skips the connect and lands in the catch below; once the
                        // user grants access, onReceive calls reset again.
                        if (!usbManager.hasPermission(d)) {
                            requestPermission(d, usbManager);
                            throw new Exception("USB设备没有权限，请授权后重试");
                        }
                        break;
                    }
                }
                // The first argument is 1 on the USB branch and 0 on the serial branch, and each
                // branch pairs it with a different AclasConnect overload.
                mScale = new AclasScaler(1, App.getContext(), this);
                mScale.setLog(false);
                List<String> commList = new ArrayList<String>();
                mScale.getCommList(commList);
                // Falls back to the first port in the SDK list when no USB device matched or no
                // listed name contains the device name.
                int index = 0;
                if (scalerNode != null) {
                    for (int i = 0; i < commList.size(); i++) {
                        if (commList.get(i).contains(scalerNode)) {
                            index = i;
                            break;
                        }
                    }
                }
                int retUsb = mScale.AclasConnect(index);
                if (retUsb != 0) {
                    //代码不为0则连接失败
                    Log.e("Aclas", "AclasConnect error:" + retUsb);
                }
            } else {
                mScale = new AclasScaler(0, App.getContext(), this);
                // A bare name such as "ttyS1" is turned into "/dev/ttyS1" before connecting at
                // 9600 baud.
                if (!note.contains("/dev/")) {
                    note = "/dev/" + note;
                }
                int ret = mScale.AclasConnect(note, 9600, 0);
                if (ret != 0) {
                    //代码不为0则连接失败
                    Log.e("Aclas", "AclasConnect error:" + ret);
                    MyToast.toast("电子秤连接失败:" + note + " ," + ret);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // keep clears the pause flag even when connecting failed, so a later successful reading is
        // delivered.
        keep();
    }

    /**
     * 执行USB授权
     */
    private void requestPermission(UsbDevice usbDevice, UsbManager usbManager) {
        // Android 12 and later require an explicit mutability flag on a PendingIntent; older
        // versions get FLAG_UPDATE_CURRENT.
        int f = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
        // The broadcast is limited to this app's package so the permission result comes back to
        // this receiver.
        PendingIntent mPermissionIntent = PendingIntent.getBroadcast(
            App.getContext(),
            0,
            new Intent(ACTION_USB_PERMISSION).setPackage(App.getContext().getPackageName()),
            f);
        try {
            // The receiver is registered once, on the first request; a failed registration is only
            // printed and the permission request still goes out.
            if (!mReceiverRegistered) {
                App.getContext().registerReceiver(this, new IntentFilter(ACTION_USB_PERMISSION));
                mReceiverRegistered = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        usbManager.requestPermission(usbDevice, mPermissionIntent);
    }

    @Override
    public void destroy() {
        // The SDK is disconnected before the receiver and the watcher list are torn down.
        close();
        if (mReceiverRegistered) {
            try {
                App.getContext().unregisterReceiver(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mReceiverRegistered = false;
        }
        if (mWatcherList != null) {
            mWatcherList.clear();
        }
    }

    /**
     * Checked in onRcvData; while it is true, readings are dropped but isRunning still turns true.
     */
    private boolean mPause;

    @Override
    public void pause() {
        mPause = true;
    }

    @Override
    public void keep() {
        mPause = false;
    }

    /**
     * Ignored: this linker notifies only the watcher list.
     */
    @Override
    public void setListener(WeightParsedListener listener) {

    }

    @Override
    public void setWatcher(List<WeightParsedListener> listenerList) {
        mWatcherList = listenerList;
    }

    @Override
    public void tare() {
        try {
            // tare and zero act on whatever scale is currently held; any exception is only
            // printed.
            mScale.AclasTare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void zero() {
        try {
            mScale.AclasZero();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isWeighKeep() {
        return mIsStable;
    }

    @Override
    public void resetWeighKeep() {
    }


    @Override
    public boolean isRunning() {
        return isRunning;
    }

    @Override
    public void onError(int i, String s) {
        Log.d("Aclas", "连接失败 " + s);
    }

    @Override
    public void onRcvData(AclasScaler.WeightInfoNew weightInfo) { //数据回调
        // Set before the pause check so a paused scale still counts as running and open does not
        // reconnect it.
        isRunning = true;
        if (mPause) {
            return;
        }
        boolean isUnderWeight = weightInfo.isUnderWeight;
        float weigh = weightInfo.netWeight; // 当前重量
        // The SDK reports the unit along with the value, and only "kg" is converted; for example,
        // 0.75 kg becomes 750.
        if (weightInfo.unit.equalsIgnoreCase("kg")) { // 实际单位为千克， 千克转克
            weigh = weightInfo.netWeight * 1000;
        }
        // Stability callbacks fire only on a change, and they fire before callOnWeight, which runs
        // for every reading.
        if (mIsStable != weightInfo.isStable) { // 稳定性变化回调
            mIsStable = weightInfo.isStable;
            onStableChanged(weigh, mIsStable);
        }
        callOnWeight(weigh);
    }

    private void onStableChanged(float weigh, boolean isStable) {
        if (mWatcherList != null) {
            for (WeightParsedListener listener : mWatcherList) {
                if (isStable) {
                    listener.onWeightKeep(weigh);
                } else {
                    listener.onFloating();
                }
            }
        }
    }

    protected void callOnWeight(float weigh) {
        if (mWatcherList != null) {
            for (WeightParsedListener pars : mWatcherList) {
                pars.onWeightParsed(weigh);
            }
        }
    }

    @Override
    public void onUpdateProcess(int i, int i1) {

    }

    @Override
    public void onConnected() {
        Log.d("Aclas", "连接成功 ");
    }

    @Override
    public void onDisConnected() {
        Log.d("Aclas", "连接断开 ");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("Aclas", "onReceive " + intent.getAction());
        // Only a granted permission for a non-null device triggers reset; a denial leaves the
        // scale disconnected until reset is called again.
        if (intent.getAction().equals(ACTION_USB_PERMISSION)) {
            if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {

                UsbDevice usb = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                if (usb != null) {
                    Log.d("Aclas", "授权成功，重启电子秤" + usb.getDeviceName());
                    reset();
                }

            }
        }
    }

}
