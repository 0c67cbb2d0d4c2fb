// Missing class of the partial copy of the ChinaUMS MIS-POS SDK (com.chinaums): the answer to data
// sent to the bank host (result 0 is success).
package com.chinaums.connectapi;

public interface OnDataTransListener {
    void onResult(int retcode, String result, byte[] data);
}
