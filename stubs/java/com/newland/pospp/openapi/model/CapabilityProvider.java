// Missing class of the partial copy of the Newland POS open API (com.newland.pospp.openapi): what the
// terminal can do (handed over with a service manager).
package com.newland.pospp.openapi.model;

public class CapabilityProvider {
}
