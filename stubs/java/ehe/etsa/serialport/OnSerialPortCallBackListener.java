// Missing class of the partial copy of the ehe ETSA scale SDK (package ehe.etsa): told the outcome
// of opening the port and each parameter set (reading) the scale sends.
package ehe.etsa.serialport;

import ehe.etsa.ETSAParam;

public interface OnSerialPortCallBackListener {

    void onOpenSuccess(int code);

    void onParamCallBack(ETSAParam param);
}
