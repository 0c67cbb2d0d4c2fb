package com.torterex.kewuyou.fast.app.utils;

import java.math.BigDecimal;

/**
 * Number helpers on decimal text.
 */
public class ArithUtil {

    /**
     * "12.50" gives "12.5", "3.0" gives "3".
     */
    public static String subZeroAndDot(String s) {
        return DecimalUtil.subZeroAndDot(s);
    }

    /**
     * The remainder of dividend / divisor, e.g. ("12.7", "1") gives 0.7 and ("12.7", "0.1") gives 0.
     */
    public static float divideAndRemainder(String dividend, String divisor) {
        BigDecimal[] result = new BigDecimal(dividend).divideAndRemainder(new BigDecimal(divisor));
        return result[1].floatValue();
    }
}
