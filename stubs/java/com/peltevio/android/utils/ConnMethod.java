// Missing class of the partial copy of the peltevio colour-printer SDK (com.peltevio.android): how the
// printer is attached.
package com.peltevio.android.utils;

public enum ConnMethod {
    USB
}
