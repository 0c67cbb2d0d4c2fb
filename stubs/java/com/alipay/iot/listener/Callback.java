// Stand-in for the Alipay IoT tiny-app SDK: the result callback of a send.
package com.alipay.iot.listener;

public interface Callback {
    void success();

    void fail(int errorCode, String errorInfo);
}
