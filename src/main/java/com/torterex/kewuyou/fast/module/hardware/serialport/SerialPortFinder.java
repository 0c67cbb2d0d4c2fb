/*
 * Builds a list of serial device paths that the process can both read and write. For each
 * candidate entry it either lists a directory's contents or probes numbered device names after a
 * prefix. Any exception during the scan discards what was found so far and returns an empty list.
 */
package com.torterex.kewuyou.fast.module.hardware.serialport;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SerialPortFinder {
    private static final String TAG = "SerialPortFinder";

    public static List<String> getSerialPortList() {
        try {
            List<String> serialPortList=new ArrayList<>();

            for (String SERIAL_PORT : SERIAL_PORTS) {
                File f = new File(SERIAL_PORT);
                if (f.isDirectory()) {
                    File[] files = f.listFiles();
                    // listFiles returns null when the directory cannot be listed, so that entry is
                    // skipped rather than failing the whole scan.
                    if (files == null) continue;

                    for (File tmpF : files) {
                        if (!tmpF.canRead() || !tmpF.canWrite()) continue;
                        serialPortList.add(tmpF.getAbsolutePath());
                    }

                } else {
                    // A candidate that is not a directory is treated as a name prefix. For
                    // example, /dev/ttyS is probed as /dev/ttyS0 through /dev/ttyS255, and names
                    // that are missing or not both readable and writable are skipped.
                    for (int i = 0; i < 256; i++) {
                        File tmpF = new File(String.format("%s%d", SERIAL_PORT, i));
                        if (!tmpF.exists() || !tmpF.canRead() || !tmpF.canWrite()) continue;
                        serialPortList.add(tmpF.getAbsolutePath());
                    }
                }
            }
            return serialPortList;
        }catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    private static final String[] SERIAL_PORTS = {"/dev/ttyS", "/dev/ttyUSB", "/dev/ttyACM", "/dev/ttyAMA", "/dev/serial/by-id", "/dev/serial/by-path"};
}
