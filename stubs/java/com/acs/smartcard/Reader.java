// Stand-in for the ACS USB smart-card reader SDK (com.acs.smartcard.Reader). No ACS reader is
// attached here: no USB device is supported, so nothing is opened and no card is ever found.
package com.acs.smartcard;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

public class Reader {

    public static final int CARD_WARM_RESET = 2;

    public interface OnStateChangeListener {
        void onStateChange(int slotNum, int prevState, int currState);
    }

    private UsbDevice device;

    public Reader(UsbManager manager) {
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
    }

    public boolean isSupported(UsbDevice device) {
        return false;
    }

    public void open(UsbDevice device) {
        throw new IllegalArgumentException("not an ACS reader: " + device);
    }

    public UsbDevice getDevice() {
        return device;
    }

    public int getNumSlots() {
        return 0;
    }

    public byte[] power(int slotNum, int action) throws ReaderException {
        throw new ReaderException("no reader open");
    }

    public int control(int slotNum, int controlCode, byte[] command, int commandLength, byte[] response,
                       int responseBufferLength) throws ReaderException {
        throw new ReaderException("no reader open");
    }

    public void close() {
        device = null;
    }
}
