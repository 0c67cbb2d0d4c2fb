// Missing class of the partial copy of the peltevio colour-printer SDK (com.peltevio.android): the
// command language a printer speaks.
package com.peltevio.android.utils;

public enum Command {
    ESC,
    TSC,
    CPCL
}
