// Stand-in for the iMin device SDK (com.imin.library.IminSDKManager). This is not an iMin device:
// there is no cash drawer to open, so the call does nothing.
package com.imin.library;

public class IminSDKManager {

    public static void opencashBox() {
    }
}
