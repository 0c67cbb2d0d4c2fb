// Stand-in for the Alipay IoT device SDK: the transaction-report API. Without the IoT system
// service a report fails with IllegalStateException.
package com.alipay.iot.sdk.datadriver;

public class DataDriverAPI {

    public enum TransactionDataType {
        TransactionDataTypeFToken,
        TransactionDataTypeQrCode
    }

    public void dataDriverReportTransaction(TransactionDataType type, String data) {
        throw new IllegalStateException("IoT system service not installed");
    }
}
