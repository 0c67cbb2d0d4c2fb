// Missing class of the partial copy of the Newland POS open API (com.newland.pospp.openapi): starts
// payments on the terminal.
package com.newland.pospp.openapi.manager;

import com.newland.pospp.openapi.model.Payment;

public interface INewlandTransactionManager {
    void startPayment(Payment payment, INewlandTransactionCallback callback);
}
