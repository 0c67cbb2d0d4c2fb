/*
 * Static helpers that open a USB connection to a colour printer and check its status before
 * printing. Both connectUSB overloads look up a USB device by path name and build a PrinterDevices
 * for USB with ESC commands. They attach a callback that only logs success or failure, and pass
 * the result to the shared Printer singleton. checkPrinter reads the status from the port manager
 * that the singleton holds and turns fault codes into toasts.
 */
package com.torterex.kewuyou.fast.module.printer.colorPrint;

import android.app.Activity;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.util.Log;

import com.peltevio.android.bean.PrinterDevices;
import com.peltevio.android.io.PortManager;
import com.peltevio.android.utils.CallbackListener;
import com.peltevio.android.utils.Command;
import com.peltevio.android.utils.ConnMethod;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.ToastUtils;
import com.torterex.kewuyou.fast.module.printer.bean.Printer;
import com.torterex.kewuyou.fast.module.printer.utils.CommonUtils;
import com.torterex.kewuyou.fast.module.pulltorefresh.internal.Utils;

import java.io.IOException;
import java.util.ArrayList;

public class Connection {

    /**
     * Picks the USB path at the position where printerType appears in usbDevicesName, so the two
     * lists must be in the same order. For example, if printerType is the second name, the second
     * path is used.
     */
    public static void connectUSB(Activity context, ArrayList<String> usbDevicesName, String printerType) {
        ArrayList<String> usbMNames = CommonUtils.getUsbPathMNames();
        // With no USB paths the method returns without connecting and without a callback.
        if (usbMNames.isEmpty()) return;
        int index = usbDevicesName.indexOf(printerType);
        // Converts the chosen path name into a UsbDevice for the builder.
        UsbDevice usbDevice = Utils.getUsbDeviceFromName(context, usbMNames.get(index));
        PrinterDevices printerDevices = new PrinterDevices
                .Build()
                .setContext(context)
                .setConnMethod(ConnMethod.USB)
                .setUsbDevice(usbDevice)
                .setCommand(Command.ESC)
                .setCallbackListener(new CallbackListener() {

                    // The connecting, check-command, receive and disconnect events are ignored.
                    @Override
                    public void onConnecting() {
                    }

                    @Override
                    public void onCheckCommand() {

                    }

                    @Override
                    public void onSuccess(PrinterDevices printerDevices) {
                        // Success is only logged. The caller gets no return value or notification.
                        Log.i("TAG_", "多彩打印机连接Success -> " + printerDevices.toString());
                    }

                    @Override
                    public void onReceive(byte[] bytes) {
                    }

                    @Override
                    public void onFailure() {
                        // Failure is only logged, so the user sees nothing when the connection
                        // fails.
                        Log.e("TAG_", "多彩打印机连接失败");
                    }

                    @Override
                    public void onDisconnect() {
                    }
                })
                .build();
        // The outcome of the connection is reported only through the callback above.
        Printer.getInstance().connect(printerDevices);
    }

    /**
     * Always uses the first enumerated USB path, whatever printers are attached.
     */
    public static void connectUSB(Activity context) {
        ArrayList<String> usbMNames = CommonUtils.getUsbPathMNames();
        if (usbMNames.isEmpty()) return;
        UsbDevice usbDevice = Utils.getUsbDeviceFromName(context, usbMNames.get(0));
        PrinterDevices printerDevices = new PrinterDevices
                .Build()
                .setContext(context)
                .setConnMethod(ConnMethod.USB)
                .setUsbDevice(usbDevice)
                .setCommand(Command.ESC)
                .setCallbackListener(new CallbackListener() {

                    @Override
                    public void onConnecting() {
                    }

                    @Override
                    public void onCheckCommand() {

                    }

                    @Override
                    public void onSuccess(PrinterDevices printerDevices) {
                        Log.i("TAG_", "多彩打印机连接Success -> " + printerDevices.toString());
                    }

                    @Override
                    public void onReceive(byte[] bytes) {
                    }

                    @Override
                    public void onFailure() {
                        Log.e("TAG_", "多彩打印机连接失败");
                    }

                    @Override
                    public void onDisconnect() {
                    }
                })
                .build();
        Printer.getInstance().connect(printerDevices);
    }

    /**
     * Returns false when there is no port manager, the status read throws IOException, or the
     * printer reports a fault. Fault codes -2, -3, -4 and unknown statuses show a toast.
     */
    public static boolean checkPrinter(Context context) {
        try {
            // A null port manager leads to the connect-first toast instead of a status read.
            PortManager portManager = Printer.getInstance().getPortManager();
            if (portManager == null) {
                ToastUtils.showNormalToast(context.getString(R.string.conn_first));
                return false;
            }
            // 获取打印机状态
            int status = portManager.getPrinterStatus(portManager.getCommand());
            // For example, a status of -2 shows the out-of-paper toast and returns false.
            switch (status) {
                case -4:
                    ToastUtils.showNormalToast("当前打印机过热,请等待打印机冷却之后重试!");
                    return false;
                case -2:
                    ToastUtils.showNormalToast("当前打印机缺纸,请添加新的纸张!");
                    return false;
                case -3:
                    ToastUtils.showNormalToast("当前打印机盖打开,请确保打印机盖紧闭!");
                    return false;
                // 0 is the only status that falls through to the true result.
                case 0:
                    break;
                default:
                    ToastUtils.showNormalToast(context.getString(R.string.status_fail));
                    return false;
            }
        } catch (IOException e) {
            return false;
        }
        return true;
    }

}
