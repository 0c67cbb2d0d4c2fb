// Missing class of the partial copy of the peltevio colour-printer SDK (com.peltevio.android): the printer
// to connect to and how (built with PrinterDevices.Build).
package com.peltevio.android.bean;

import android.content.Context;
import android.hardware.usb.UsbDevice;

import com.peltevio.android.utils.CallbackListener;
import com.peltevio.android.utils.Command;
import com.peltevio.android.utils.ConnMethod;

public class PrinterDevices {

    /** Bytes per Bluetooth LE write. */
    private static final int BLE_PACKET_SIZE = 20;

    private Context context;
    private ConnMethod connMethod;
    private UsbDevice usbDevice;
    private Command command;
    private CallbackListener callbackListener;
    private int id;
    private String macAddress;
    private String blueName;

    public Context getContext() {
        return context;
    }

    public int getId() {
        return id;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public Command getCommand() {
        return command;
    }

    public void setCommand(Command command) {
        this.command = command;
    }

    public CallbackListener getCallbackListener() {
        return callbackListener;
    }

    public int getBle() {
        return BLE_PACKET_SIZE;
    }

    public void setBlueName(String blueName) {
        this.blueName = blueName;
    }

    @Override
    public String toString() {
        return "PrinterDevices{connMethod=" + connMethod + ", usbDevice=" + (usbDevice == null ? null : usbDevice.getDeviceName())
                + ", command=" + command + ", mac=" + macAddress + ", blueName=" + blueName + "}";
    }

    public static class Build {
        private final PrinterDevices devices = new PrinterDevices();

        public Build setContext(Context context) {
            devices.context = context;
            return this;
        }

        public Build setConnMethod(ConnMethod connMethod) {
            devices.connMethod = connMethod;
            return this;
        }

        public Build setUsbDevice(UsbDevice usbDevice) {
            devices.usbDevice = usbDevice;
            return this;
        }

        public Build setCommand(Command command) {
            devices.command = command;
            return this;
        }

        public Build setCallbackListener(CallbackListener listener) {
            devices.callbackListener = listener;
            return this;
        }

        public PrinterDevices build() {
            return devices;
        }
    }
}
