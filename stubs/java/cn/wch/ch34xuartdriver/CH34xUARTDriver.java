// Stand-in for the WCH CH34x USB-to-UART driver (cn.wch.ch34xuartdriver). No CH34x adapter is
// attached here: the device list is empty, nothing is opened, reads give 0 bytes and writes fail.
package cn.wch.ch34xuartdriver;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;

public class CH34xUARTDriver {

    public UsbDeviceConnection mDeviceConnection;

    public CH34xUARTDriver(UsbManager usbManager, Context context, String permissionAction) {
    }

    /** 0 when a device is there and permitted; -2: no device. */
    public int ResumeUsbPermission() {
        return -2;
    }

    /** 0 when a device was found; -1: none. */
    public int ResumeUsbList() {
        return -1;
    }

    public UsbDevice getUsbDevice() {
        return null;
    }

    public boolean UartInit() {
        return false;
    }

    public boolean SetConfig(int baudRate, byte dataBits, byte stopBits, byte parity, byte flowControl) {
        return false;
    }

    public int ReadData(byte[] buffer, int length) {
        return 0;
    }

    public int WriteData(byte[] buffer, int length) {
        return -1;
    }

    public int WriteData(byte[] buffer, int length, int timeout) {
        return -1;
    }

    public void CloseDevice() {
        mDeviceConnection = null;
    }
}
