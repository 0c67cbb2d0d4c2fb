// Stand-in for the Qh (七华) scale JNI SDK (com.qhscale.QHJNIScale; a Kotlin class, hence the
// Companion). No Qh scale is attached here: the handle opens nothing, and setting it up throws.
package com.qhscale;

import com.qhscale.data.QHADCallback;

public class QHJNIScale {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public QHJNIScale getScale(String port) {
            return new QHJNIScale(port);
        }
    }

    private final String port;

    private QHJNIScale(String port) {
        this.port = port;
    }

    public void setDecimalNumber(int decimals) {
        throw new IllegalStateException("no Qh scale at " + port);
    }

    public void setCallback(QHADCallback callback) {
        throw new IllegalStateException("no Qh scale at " + port);
    }

    public void tare() {
        throw new IllegalStateException("no Qh scale at " + port);
    }

    public void deleteScale() {
    }
}
