// Stand-in for the Sunmi dual-screen SDK (sunmi.ds): data or a command received.
package sunmi.ds.data;

public class DSData {

    public enum DataType {
        DATA,
        CMD,
        FILE
    }
}
