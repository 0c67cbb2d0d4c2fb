// Missing class of the partial copy of the ehe ETSA scale SDK (package ehe.etsa): how the scale is
// attached.
package ehe.etsa;

public enum SerialPortType {
    RS232,
    USB_CDC
}
