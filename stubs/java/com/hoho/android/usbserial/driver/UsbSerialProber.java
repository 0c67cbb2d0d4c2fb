// Stand-in for usb-serial-for-android (com.hoho.android.usbserial.driver.UsbSerialProber). This
// stand-in carries no USB-serial drivers, so no attached device is ever matched.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbManager;

import java.util.ArrayList;
import java.util.List;

public class UsbSerialProber {

    private static final UsbSerialProber DEFAULT = new UsbSerialProber();

    public static UsbSerialProber getDefaultProber() {
        return DEFAULT;
    }

    public List<UsbSerialDriver> findAllDrivers(UsbManager usbManager) {
        return new ArrayList<>();
    }
}
