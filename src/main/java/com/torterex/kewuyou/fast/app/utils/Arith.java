package com.torterex.kewuyou.fast.app.utils;

import java.math.BigDecimal;

/**
 * Float arithmetic through the decimal text of the values, so 0.1f * 3 gives 0.3.
 */
public class Arith {

    public static float mul(float v1, float v2) {
        BigDecimal b1 = new BigDecimal(Float.toString(v1));
        BigDecimal b2 = new BigDecimal(Float.toString(v2));
        return b1.multiply(b2).floatValue();
    }
}
