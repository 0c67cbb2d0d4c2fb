// Stand-in for the receipt-printer library com.be.printer: told once a print job is done.
package com.be.printer.connectserver;

public interface OnPrintListener {
    void onPrintCompleted(boolean success, String message);
}
