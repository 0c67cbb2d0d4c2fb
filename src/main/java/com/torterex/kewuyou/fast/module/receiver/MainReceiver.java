/*
 * Opens printer USB connections once the user grants USB permission, and resets their state when a
 * device is unplugged. Each permission action reads the device and the granted flag from the
 * intent. It then looks up a print queue keyed by the device's product id as a string, and calls
 * open() on that queue's connection service when one exists. The label permission action opens two
 * services for the same product id: the label queue's and the be library queue's. Every branch
 * runs inside synchronized(this), so deliveries to the same receiver instance do not interleave.
 */
package com.torterex.kewuyou.fast.module.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.be.printer.connectserver.usb.USBConnectService;
import com.be.printer.connectserver.usb.USBPrintQueue;
import com.torterex.kewuyou.fast.module.printer.label.LabelUSBConnectService;
import com.torterex.kewuyou.fast.module.printer.label.LabelUSBPrintQueue;

/**
 * usb事件接收
 *
 */
public class MainReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Label permission results open the label queue's service first, then the be library
        // queue's service for the same device.
        if ("com.android.example.LABEL_USB_PERMISSION".equals(action)) {
            synchronized (this) {
                UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    if (device != null) {
                        // The product id is turned into a string key, so devices reporting the
                        // same product id resolve to the same key.
                        LabelUSBPrintQueue queue = LabelUSBPrintQueue.getQueue(context, device.getProductId() + "");
                        LabelUSBConnectService labelUsbService = queue.getUsbService();
                        if (labelUsbService != null) {
                            labelUsbService.open();
                        }
                    }
                }
                // The extras are read again here; the result is the same device and flag as above,
                // so both services open only when permission was granted.
                device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    if (device != null) {
                        USBPrintQueue queue = USBPrintQueue.getQueue(context, device.getProductId() + "");
                        USBConnectService usbService = queue.getUsbService();
                        if (usbService != null) {
                            usbService.open();
                        }
                    }
                }
            }
        } else if ("com.android.example.USB_PERMISSION".equals(action)) {
            synchronized (this) {
                UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    if (device != null) {
                        // This action uses the app's own usb printer package, not the be library
                        // classes imported above.
                        com.torterex.kewuyou.fast.module.printer.usb.USBPrintQueue queue = com.torterex.kewuyou.fast.module.printer.usb.USBPrintQueue.getQueue(context, device.getProductId() + "");
                        com.torterex.kewuyou.fast.module.printer.usb.USBConnectService usbService = queue.getUsbService();
                        if (usbService != null) {
                            usbService.open();
                        }
                    }
                }
            }
        } else if ("com.be.print.USB_PERMISSION".equals(action)) {
            synchronized (this) {
                UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    if (device != null) {
                        // Results for the be library's own permission action open only the be
                        // library queue's service.
                        USBPrintQueue queue = USBPrintQueue.getQueue(context, device.getProductId() + "");
                        USBConnectService usbService = queue.getUsbService();
                        if (usbService != null) {
                            usbService.open();
                        }
                    }
                }
            }
        }else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
            synchronized (this) {
                // Detach carries no granted flag, so only the device presence is checked.
                UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                if (device != null) {
                    // Detaching only sets state 0 on both services; open() or close is not called
                    // here.
                    USBConnectService usbService = USBPrintQueue.getQueue(context, device.getProductId() + "").getUsbService();
                    if (null != usbService) {
                        usbService.setState(0);
                    }

                    LabelUSBConnectService labelUsbService = LabelUSBPrintQueue.getQueue(context, device.getProductId() + "").getUsbService();
                    if (null != labelUsbService) {
                        labelUsbService.setState(0);
                    }
                }
            }
        }

    }
}
