// Stand-in for the WeChat face-pay SDK (com.tencent.wxpayface): the answer of a call, as a map with
// return_code / return_msg and the call's data.
package com.tencent.wxpayface;

import android.os.RemoteException;

import java.util.Map;

public abstract class IWxPayfaceCallback {

    public abstract void response(Map info) throws RemoteException;
}
