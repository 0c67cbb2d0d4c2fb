/*
 * Runs the same CH34x serial exchange as an object with its own driver. The constructor builds the
 * driver from the application context, openUsbSerial opens and configures it, and
 * writeDataToSerial sends GB2312 text and logs the result code. read waits for a "#0…#9" reply
 * under a time limit and a pass limit, and cancel can stop a pending read from another thread.
 */
package com.torterex.kewuyou.fast.app.utils;

import android.content.Context;
import android.hardware.usb.UsbManager;
import android.util.Log;

import cn.wch.ch34xuartdriver.CH34xUARTDriver;

import com.torterex.kewuyou.fast.app.App;

import java.io.UnsupportedEncodingException;

public class HBPostMan {

    public CH34xUARTDriver driver;

    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";

    /**
     * volatile so that a cancel() from another thread is seen by the read loop; it is never
     * cleared, so after a cancel each later read on this instance makes a single pass.
     */
    private volatile boolean mCanceled;

    public HBPostMan() {
        Context context = App.getContext();
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        driver = new CH34xUARTDriver(usbManager, context, ACTION_USB_PERMISSION) {};
    }

    public int writeDataToSerial(String text) throws UnsupportedEncodingException {
        byte[] to_send = text.getBytes("GB2312");
       // Passes 3000 as the write timeout and returns the driver's result code unchanged.
       int ret = driver.WriteData(to_send, to_send.length, 3000);
        Log.i("hb_pos", String.format("惠呗pos 发送数据:%s , ret:%s", text, ret));
        return ret;
    }

    public void openUsbSerial() {

        if (driver.ResumeUsbPermission() == 0) {
            int retval = driver.ResumeUsbList();
            if (retval == -1) {
                driver.CloseDevice();
            } else if (retval == 0) {
                if (driver.mDeviceConnection != null) {
                    if (!driver.UartInit()) {
                        return;
                    }
                    driver.SetConfig(115200, (byte) 1, (byte) 8, (byte) 0, (byte) 0);
                }
            }
        }
    }

    public void close() {
    }

    public String read() {
        long startTime = System.currentTimeMillis();
        try {
            StringBuffer stringBuffer = null;
            //开始读数
            byte[] buffer_h = new byte[1];
            int length = 0;
            String headValue = "";
            String text = "";
            String tailValue = "";
            stringBuffer = new StringBuffer();
            long curTime;
            int i = 0;
            // Polls every 20 ms and stops on cancel, after 10000 ms from the start, or after 2000
            // passes; at 20 ms each, 2000 passes take at least 40 s, so the time limit normally
            // ends the loop first.
            do {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                curTime = System.currentTimeMillis();
                i++;

                length = driver.ReadData(buffer_h, 1);
                if (length > 0) {
                    String thisValue = HexUtils.toHexString(buffer_h, length);
                    stringBuffer.append(thisValue);
                    byte[] toByteArray = HexUtils.toByteArray(stringBuffer.toString());
                    // The whole buffer is decoded again after each byte so that multi-byte GB2312
                    // characters are complete before the markers are checked.
                    text = new String(toByteArray, 0, toByteArray.length, "GB2312");
                }

                if (text.length() >= 2) {
                    headValue = text.substring(0, 2);
                    tailValue = text.substring(text.length() - 2);//取最后两位
                }
                if ("#9".equals(tailValue) && "#0".equals(headValue)) {
                    // Unlike HBPosUtil.read, returns the frame with its markers, e.g. "#0abc#9".
                    return text;
                }
            } while (!mCanceled && ((curTime - startTime) < 10000) && i < 2000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returned on cancel, on either limit, or after any exception.
        return "";
    }

    public void cancel() {
        Logger.get().commit("手动取消");
        mCanceled = true;
    }

}
