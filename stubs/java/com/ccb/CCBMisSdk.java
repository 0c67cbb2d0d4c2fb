// Stand-in for the China Construction Bank MIS terminal SDK (com.ccb.CCBMisSdk). The bank's native
// key generator is not here: no key pair is generated (null).
package com.ccb;

public class CCBMisSdk {

    public static String CCBMisSdk_PPKeyGen() {
        return null;
    }
}
