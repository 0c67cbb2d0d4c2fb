// Missing class of the partial copy of the ChinaUMS MIS-POS SDK (com.chinaums): copies the SDK's SSL
// certificate for the public-network link to a path on the sdcard. 0 when copied, -1 otherwise.
package com.chinaums.mis.utils;

public class CopyPemToSDcard {

    public int copyPemToSD(int sslOn, String destPath) {
        return CopyPropToSDcard.copy("umsips/miscert.pem", destPath);
    }
}
