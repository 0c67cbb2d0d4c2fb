// Stand-in for the Lztek board toolkit (com.lztek.toolkit.Lztek), which drives GPIO lines on Lztek
// hardware. This is not such a board: create() throws, as the real one does on other hardware.
package com.lztek.toolkit;

import android.content.Context;

public class Lztek {

    private Lztek() {
    }

    public static Lztek create(Context context) {
        throw new UnsupportedOperationException("not a Lztek board");
    }

    public boolean gpioEnable(int port) {
        return false;
    }

    public void setGpioInputMode(int port) {
    }

    public void setGpioValue(int port, int value) {
    }
}
