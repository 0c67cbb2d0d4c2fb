// Missing class of the partial copy of the Newland POS open API (com.newland.pospp.openapi): the
// outcome of one payment.
package com.newland.pospp.openapi.manager;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.Payment;

public interface INewlandTransactionCallback {
    void onSuccess(Payment payment);

    void onError(NewlandError error);
}
