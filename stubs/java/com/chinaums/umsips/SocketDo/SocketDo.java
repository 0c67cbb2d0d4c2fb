// Missing class of the partial copy of the ChinaUMS MIS-POS SDK (com.chinaums): the private-line and
// hardware-SSL links to the bank host through the terminal. No terminal is there: nothing is
// received (an empty packet, or null on the SSL link).
package com.chinaums.umsips.SocketDo;

public class SocketDo {

    public byte[] ReadAndWriteToPosServer(String ip, String port, int timeout, byte[] data, String workPath) {
        return new byte[0];
    }

    public byte[] POSSsl_ReadWriteToSrv(String ip, String port, String pemPath, byte[] data, int length) {
        return null;
    }
}
