// Missing class of the partial copy of the Newland POS open API (com.newland.pospp.openapi):
// callbacks for obtaining a service manager.
package com.newland.pospp.openapi.manager;

import com.newland.pospp.openapi.model.CapabilityProvider;
import com.newland.pospp.openapi.model.NewlandError;

public interface INewlandManagerCallback {

    interface INewlandTransactionCallback {
        void onSuccess(INewlandTransactionManager manager, CapabilityProvider provider);

        void onError(NewlandError error);
    }
}
