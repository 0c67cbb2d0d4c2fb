// Stand-in for the serial-port library class android_serialport_api.SerialPort (a native tty opener). No serial
// device is reachable here: the constructor always throws IOException, the way callers expect when
// the port can't be opened.
package android_serialport_api;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SerialPort {

    public SerialPort(File device, int baudrate, int flags) throws SecurityException, IOException {
        throw new IOException("no serial port at " + device);
    }

    public InputStream getInputStream() {
        return null;
    }

    public OutputStream getOutputStream() {
        return null;
    }

    public void close() {
    }
}
