/*
 * Talks to a CH34x USB-to-UART device. init stores the context and builds one shared static
 * driver. openUsbSerial resumes USB permission, opens the device and sets 115200 baud,
 * writeDataToSerial sends GB2312 text, and read polls for a reply framed by "#0" and "#9". init
 * must run before any instance method because every method uses the static driver, but the opened
 * flag belongs to each instance, so read only polls on the instance whose openUsbSerial succeeded.
 */
package com.torterex.kewuyou.fast.app.utils;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Message;

import cn.wch.ch34xuartdriver.CH34xUARTDriver;

import java.io.UnsupportedEncodingException;

public class HBPosUtil {

    private static Context sContext;
    private static UsbManager usbManager;
    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
    public static Driver driver;
    /**
     * Set only when SetConfig succeeds; while it is false, read skips polling and returns "" at
     * once.
     */
    private boolean busb;
    private boolean mRun;

    public static void init(Context mContext) {
        sContext = mContext;
        usbManager = (UsbManager) sContext.getSystemService(Context.USB_SERVICE);
        driver = new Driver(usbManager, sContext, ACTION_USB_PERMISSION) {};
    }

    public static class Driver extends CH34xUARTDriver {

        public Driver(UsbManager mUsbManager, Context mContext, String ACTION_USB_PERMISSION) {
            super(mUsbManager, mContext, ACTION_USB_PERMISSION);
        }

        public UsbDevice getDevice() {
            return this.getUsbDevice();
        }
    }

    public void writeDataToSerial(String text) throws UnsupportedEncodingException {
        byte[] to_send = text.getBytes("GB2312");
        driver.WriteData(to_send, to_send.length);
    }

    public void openUsbSerial() {

        // Goes on only when the permission call returns 0. A -1 from the device list closes the
        // device, and a 0 initialises the UART only if a connection is already held.
        if (driver.ResumeUsbPermission() == 0) {
            int retval = driver.ResumeUsbList();
            if (retval == -1) {
                driver.CloseDevice();
            } else if (retval == 0) {
                if (driver.mDeviceConnection != null) {
                    if (!driver.UartInit()) {
                        return;
                    }
                    if (driver.SetConfig(115200, (byte) 1, (byte) 8, (byte) 0, (byte) 0)) {
                        busb = true;
                    }
                }
            }
        }
    }

    public void close() {
        try {
            driver.CloseDevice();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String read() {

        mRun = true;
        // Outer loop: when the inner loop throws, it starts over with a fresh buffer after a 100
        // ms pause.
        while (mRun && busb) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            try {
                StringBuffer stringBuffer = null;
                //开始读数
                byte[] buffer_h = new byte[1];
                int length = 0;
                String headValue = "";
                String text="";
                String tailValue = "";
                stringBuffer = new StringBuffer();
                // Reads one byte per pass and decodes the whole buffer again each time, so a
                // multi-byte GB2312 character is complete once its last byte arrives. This loop
                // ends only by returning a frame or by an exception.
                while (true) {
                    Message.obtain();
                    length = driver.ReadData(buffer_h, 1);
                    if (length > 0) {
                        // Each byte becomes "xx " hex text and toByteArray strips the spaces back
                        // out, e.g. 0x23 gives "23 " and then {0x23}.
                        String thisValue = HexUtils.toHexString(buffer_h, length);
                        stringBuffer.append(thisValue);
                        byte[] toByteArray = HexUtils.toByteArray(stringBuffer.toString());

                        text = new String(toByteArray, 0, toByteArray.length, "GB2312");

                    }

                    if (text.length() >= 2) {
                        headValue = text.substring(0, 2);
                        tailValue = text.substring(text.length() - 2);//取最后两位
                    }
                    if ("#9".equals(tailValue) && "#0".equals(headValue)) {
                        // Strips both markers, e.g. "#0abc#9" yields "abc".
                        return text.substring(2, text.length() - 2);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return "";
    }

}
