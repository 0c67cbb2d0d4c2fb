/*
 * Looks up an attached USB device through the system UsbManager.
 */
package com.torterex.kewuyou.fast.module.pulltorefresh.internal;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

public class Utils {

    /**
     * 按设备名（UsbDevice.getDeviceName()）找已接入的 USB 设备，没有时返回 null
     */
    public static UsbDevice getUsbDeviceFromName(Context context, String usbName) {
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        // getDeviceList is keyed by device name, so an unknown name yields null from the map.
        return usbManager.getDeviceList().get(usbName);
    }
}
