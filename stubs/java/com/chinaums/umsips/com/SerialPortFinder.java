// Missing class of the partial copy of the ChinaUMS MIS-POS SDK (com.chinaums): the serial ports the
// device has; the app's own module.hardware.serialport.SerialPortFinder finds them.
package com.chinaums.umsips.com;

import java.util.Vector;

public class SerialPortFinder {

    public Vector<String> getDevices() {
        return new Vector<>(com.torterex.kewuyou.fast.module.hardware.serialport.SerialPortFinder.getSerialPortList());
    }
}
