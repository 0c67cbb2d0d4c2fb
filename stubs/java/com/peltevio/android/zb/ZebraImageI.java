// Missing class of the partial copy of the peltevio colour-printer SDK (com.peltevio.android): a picture
// for a ZPL (Zebra) printer.
package com.peltevio.android.zb;

public interface ZebraImageI {
}
