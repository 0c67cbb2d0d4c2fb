// Stand-in for the ACS USB smart-card reader SDK: the error its Reader calls throw.
package com.acs.smartcard;

public class ReaderException extends Exception {

    public ReaderException(String message) {
        super(message);
    }
}
