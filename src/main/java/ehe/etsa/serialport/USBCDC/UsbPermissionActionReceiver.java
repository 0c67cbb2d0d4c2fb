/*
 * Receives the USB permission result broadcast from the PendingIntent that SerialPortUtil passes
 * to UsbManager.requestPermission, and forwards it to one listener. A grant with a non-null device
 * calls onUsbPermissionAllow, and a denial calls onUsbPermissionFail.
 */
package ehe.etsa.serialport.USBCDC;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.util.Log;

public class UsbPermissionActionReceiver extends BroadcastReceiver {
    /**
     * Must match both the intent action used to build the PendingIntent and the IntentFilter the
     * receiver is registered with.
     */
    public static final String ACTION_USB_PERMISSION = "com.ehe.etsa.USB_PERMISSION";

    // 获取usb权限广播接收者 回调
    public interface OnUsbPermissionListener {
        void onUsbPermissionAllow(UsbDevice device);
        void onUsbPermissionFail();
    }

    private OnUsbPermissionListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_USB_PERMISSION.equals(action)) {
            synchronized (this) {
                final UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                // A missing grant extra counts as a denial; a grant without a device extra is
                // ignored, so neither callback runs.
                if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    if (usbDevice != null) {
                        if(listener != null){
                            listener.onUsbPermissionAllow(usbDevice);
                        }
                    }
                } else {
                    Log.e("ETSAManage", "Permission denied for device\uff08\u83b7\u53d6\u8bbe\u5907\u7684\u6743\u9650\u88ab\u62d2\u7edd\uff09\uff1a\n" + usbDevice);
                    if(listener != null){
                        listener.onUsbPermissionFail();
                    }
                }
            }
        }
    }

    /**
     * Holds a single listener; a later call replaces it.
     */
    public void setListener(OnUsbPermissionListener _listener){
        listener = _listener;
    }
}
