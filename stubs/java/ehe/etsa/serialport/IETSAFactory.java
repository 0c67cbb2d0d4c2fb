// Missing class of the partial copy of the ehe ETSA scale SDK (package ehe.etsa): one way of
// talking to the scale (RS232 or USB CDC serial port).
package ehe.etsa.serialport;

public interface IETSAFactory {

    boolean setZero();

    boolean Tare();

    boolean setTare(int weight);

    void openSerialPort(OnSerialPortCallBackListener listener);

    boolean isSerialPortOpenStatus();

    boolean closeSerialPort();
}
