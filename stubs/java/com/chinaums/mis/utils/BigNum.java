// Missing class of the partial copy of the ChinaUMS MIS-POS SDK (com.chinaums): arithmetic on amounts
// written as digit strings.
package com.chinaums.mis.utils;

import java.math.BigInteger;

public class BigNum {

    /** a - b. */
    public static String bigNumSub(String a, String b) {
        return new BigInteger(a.trim()).subtract(new BigInteger(b.trim())).toString();
    }
}
