// Stand-in for the Sunmi USB card-reader SDK (com.sunmi.reader.usbhid.SunmiReader). No Sunmi reader
// is attached here: open answers -2 (no reader), and every card call answers -1 (no card).
package com.sunmi.reader.usbhid;

import android.content.Context;

public class SunmiReader {

    private static final int NO_READER = -2;
    private static final int NO_CARD = -1;

    public int open(Context context) {
        return NO_READER;
    }

    public boolean isOpen() {
        return false;
    }

    public void close() {
    }

    public int getReaderType(byte[] type) {
        return NO_READER;
    }

    public int cardSlotCheck(byte slot) {
        return NO_CARD;
    }

    public void beepTime(char time) {
    }

    public int iso14443ACheckCard(boolean wakeUp, byte[] uid, byte[] atq) {
        return NO_CARD;
    }

    public void iso14443AHalt() {
    }

    public int iso14443AM1Auth(byte keyType, byte block, byte[] key) {
        return NO_CARD;
    }

    public int iso14443AM1ReadBlock(byte block, byte[] data) {
        return NO_CARD;
    }

    public int iso14443AM1WriteBlock(byte block, byte[] data) {
        return NO_CARD;
    }
}
