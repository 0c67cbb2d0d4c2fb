/*
 * Decides whether a key event came from a barcode scanner and lists attached USB devices. Every
 * isScanGun overload, whether given a Fragment, Activity, Dialog or Window, ends in
 * isScanGun(KeyEvent), which judges only the event's input device. Device lists come from the
 * printer module's CommonUtils. The serial list filters that list down to devices the usbserial
 * library supports.
 */
package com.torterex.kewuyou.fast.app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.hardware.usb.UsbDevice;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.Window;

import androidx.fragment.app.Fragment;

import com.felhr.usbserial.UsbSerialDevice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DevicesUtil {
    //扫码枪id白名单
    private static List<Integer> mListScanGunPid = Arrays.asList(
            3847, 65, 32771, 23207, 8833, 3075, 30264, 5831
    );

    public static boolean inWhiteList(InputDevice kd) {
        // Matches only on the USB product id, without checking the vendor id.
        return mListScanGunPid.contains(kd.getProductId());
    }

    static int counter = 0;

    //是否扫码枪输入
    public static boolean isScanGun(KeyEvent event) {
        InputDevice kd = event.getDevice();
        if (kd == null) { // 无设备当成扫码枪处理
            return true;
        }

        //白名单里的都是扫码枪
        if (inWhiteList(kd)) {
            return true;
        }

        int i = counter % 100;

        // Only a device named exactly "Virtual" counts as a non-scanner. Any other named device
        // counts as a scanner even outside the whitelist.
        if (kd.getName().equals("Virtual")) {
            return false;
        }

        return true;
    }

    //是否扫码枪输入
    public static boolean isScanGun(Window window, KeyEvent event) {
        return isScanGun(event);
    }

    //是否扫码枪输入
    public static boolean isScanGun(Fragment f, KeyEvent event) {
        Window w = null;
        // getActivity() is null while the fragment is detached, and the event alone still decides
        // the result.
        if (f.getActivity() != null) {
            w = f.getActivity().getWindow();
        }
        return isScanGun(w, event);
    }

    //是否扫码枪输入
    public static boolean isScanGun(Activity a, KeyEvent event) {
        return isScanGun(a.getWindow(), event);
    }

    //是否扫码枪输入
    public static boolean isScanGun(Dialog d, KeyEvent event) {
        Window w = null;
        if (d.getWindow() != null) {
            w = d.getWindow();
        }
        return isScanGun(w, event);
    }

    //获取usb设备列表
    public static ArrayList<UsbDevice> getUsbDeviceList() {
        return com.torterex.kewuyou.fast.module.printer.utils.CommonUtils.getUsbDeviceList();
    }

    //获取usb串口设备列表
    public static ArrayList<UsbDevice> getUsbSerialDeviceList() {
        ArrayList<UsbDevice> devices = DevicesUtil.getUsbDeviceList();
        for (int i = 0; i < devices.size(); i++) {
            // Stepping the index back after a removal re-checks the element that shifted into slot
            // i. The fetched list is filtered in place and then returned.
            if (!UsbSerialDevice.isSupported(devices.get(i))) {
                devices.remove(i--);
            }
        }
        return devices;
    }
}
