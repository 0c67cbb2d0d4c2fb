// Stand-in for the felHR85 UsbSerial library (com.felhr.usbserial.UsbSerialDevice): tells whether
// a USB device is a USB-serial adapter, by its vendor id (FTDI, Silicon Labs CP210x, Prolific,
// WCH CH34x) or by a CDC interface.
package com.felhr.usbserial;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;

public class UsbSerialDevice {

    private static final int[] SERIAL_VENDORS = {0x0403, 0x10C4, 0x067B, 0x1A86};

    public static boolean isSupported(UsbDevice device) {
        for (int vendor : SERIAL_VENDORS) {
            if (device.getVendorId() == vendor) {
                return true;
            }
        }
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            int cls = device.getInterface(i).getInterfaceClass();
            if (cls == UsbConstants.USB_CLASS_COMM || cls == UsbConstants.USB_CLASS_CDC_DATA) {
                return true;
            }
        }
        return false;
    }
}
