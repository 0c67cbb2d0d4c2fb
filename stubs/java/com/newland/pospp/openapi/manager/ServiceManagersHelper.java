// Missing class of the partial copy of the Newland POS open API (com.newland.pospp.openapi): connects
// to the Newland terminal's services. This is not a Newland terminal: asking for the transaction
// manager always ends in DEVICE_UNSUPPORTED.
package com.newland.pospp.openapi.manager;

import android.content.Context;

import com.newland.pospp.openapi.model.NewlandError;

public class ServiceManagersHelper {

    public ServiceManagersHelper(Context context) {
    }

    public void getTransactionManager(INewlandManagerCallback.INewlandTransactionCallback callback) {
        callback.onError(new NewlandError(NewlandError.DEVICE_UNSUPPORTED));
    }

    public void disconnectService(ServiceManagerType type) {
    }
}
