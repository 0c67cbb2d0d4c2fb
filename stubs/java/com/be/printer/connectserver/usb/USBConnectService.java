// Stand-in for the receipt-printer library com.be.printer: the connection to a USB receipt printer.
// None is ever made here (USBPrintQueue.getUsbService() gives null), so these do nothing.
package com.be.printer.connectserver.usb;

public class USBConnectService {

    public void open() {
    }

    public void setState(int state) {
    }
}
