// Missing class of the partial copy of the Newland POS open API (com.newland.pospp.openapi): the
// kinds of terminal service.
package com.newland.pospp.openapi.manager;

public enum ServiceManagerType {
    TRANSACTION
}
