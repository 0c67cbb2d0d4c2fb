// Stand-in for the barcode-scale PLU sync library's number helper (com.ke51.scale.util.DecimalUtil):
// a decimal string rounded half-up to two places (0 when it isn't a number).
package com.ke51.scale.util;

import java.math.BigDecimal;

public class DecimalUtil {

    public static float trim(String value) {
        try {
            return new BigDecimal(value.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        } catch (Exception e) {
            return 0;
        }
    }
}
