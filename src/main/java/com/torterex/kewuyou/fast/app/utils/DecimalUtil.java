/*
 * Rounds, truncates, parses and formats float money and quantity values through BigDecimal, using
 * two decimal places unless a scale is passed. Parsing helpers catch every exception and return 0,
 * so null, blank or non-numeric text quietly becomes zero. Most rounding helpers build the
 * BigDecimal from Float.toString, so the short decimal a float prints is what gets rounded. The
 * trim family feeds format, equals, mul, parse2fen and subZeroAndDot. The three shared
 * DecimalFormat fields fix how many decimals the format methods pad to.
 */
package com.torterex.kewuyou.fast.app.utils;

import android.text.TextUtils;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalUtil {
    /**
     * The pattern always prints at least one integer digit and exactly two decimals, e.g. 0.5
     * gives "0.50" and 3 gives "3.00".
     */
    static DecimalFormat format = new DecimalFormat("##0.00");
    static DecimalFormat format3 = new DecimalFormat("##0.000");
    static DecimalFormat format4 = new DecimalFormat("##0.0000");

    /**
     * 去掉小数点后面无用的零
     *
     * @param a
     * @param scale 小数位数
     * @return
     */
    public static String stripTrailingZeros(float a, int scale) {
        // new BigDecimal(float) takes the float's exact binary value rather than its printed text
        // before rounding. toPlainString keeps E notation out after stripping, e.g. 300f at scale
        // 2 becomes 300.00, then 3E+2, then "300".
        return new BigDecimal(a).setScale(scale, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * 去掉小数点后面无用的零
     *
     * @param a
     * @param scale 小数位数
     * @return
     */
    public static String stripTrailingZeros(String a, int scale) {
        // Text that fails to parse becomes 0, so the result is "0".
        return stripTrailingZeros(parse(a), scale);
    }

    public static float trim(float f) {
        return trim(f, 2);
    }

    //现金默认四舍五入
    public static float trim(TextView tv) {
        // Uses the view's current text, so an empty or non-numeric field yields 0.
        return trim(tv.getText().toString(), 2);
    }

    public static float trim(String f) {
        return trim(parse(f), 2);
    }

    public static float trim(String f, int scale) {
        return trim(parse(f), scale);
    }

    public static float trim(float f, int scale) {
        // Rounding the printed form means 1.005f is read as "1.005" and becomes 1.01 at scale 2.
        // stripTrailingZeros does not change the resulting float. NaN or infinite input throws
        // NumberFormatException from the BigDecimal constructor.
        return new BigDecimal(Float.toString(f)).setScale(scale, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().floatValue();
    }

    //用传入的字符来算
    public static float trimByStrValue(float f, int scale) {
        // String.valueOf(float) returns the same text as Float.toString, so this gives the same
        // number as trim(float, int).
        return new BigDecimal(String.valueOf(f)).setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    //去 &清除 尾数
    public static float down(float f, int scale) {
        // ROUND_DOWN cuts toward zero, e.g. 1.239f gives 1.23 and -1.239f gives -1.23 at scale 2.
        return new BigDecimal(Float.toString(f)).setScale(scale, BigDecimal.ROUND_DOWN).stripTrailingZeros().floatValue();
    }

    public static float parse(String f) {
        try {
            // Any failure falls through to 0, including null, which throws NullPointerException
            // here.
            return Float.parseFloat(f);
        } catch (Exception e) {
        }
        return 0;
    }

    public static int parseInt(float f) {
        return parseInt(f + "");
    }

    public static int parseInt(String f) {
        try {
            // Only a plain integer with an optional sign parses. Decimals, blanks and values
            // outside the int range give 0.
            return Integer.parseInt(f);
        } catch (Exception e) {
        }
        return 0;
    }

    public static int parseInt(String f, boolean a) {
        if (a) {
            // Normalizing first lets "12.00" become "12" and parse to 12, while "12.5" still gives
            // 0.
            f = numberRemoveZero(f);
        }
        try {
            return Integer.parseInt(f);
        } catch (Exception e) {
        }
        return 0;
    }

    public static int parse2fen(float f) {
        // The product is rounded to two places before the int cast truncates it, so a float error
        // such as 28.999998 first becomes 29.0 and then 29, not 28.
        return (int) trim(f * 100);
    }

    public static int parse2fen(String f) {
        // The text is rounded to cents first, e.g. "12.345" becomes 12.35 and then 1235.
        return parse2fen(trim(f));
    }

    public static long parseLong(String f) {
        try {
            return Long.parseLong(f);
        } catch (Exception e) {
        }
        return 0;
    }

    public static String trim2Str(float f) {
        return trim2Str(f, 2);
    }

    /**
     * Concatenating a float uses Float.toString, so whole values keep ".0" (3 gives "3.0") and
     * very large or small ones can come out in E notation.
     */
    public static String trim2Str(float f, int scale) {
        return trim(f, scale) + "";
    }

    public static String subZeroAndDot(String s) {
        // The fraction is dropped only when every digit after the dot is zero, so "12.00" gives
        // "12" while "12.50" is returned unchanged. "12." leaves an empty fraction and is also
        // unchanged.
        if (!TextUtils.isEmpty(s) && s.contains(".")) {
            String dot = s.substring(s.indexOf("."));
            if (!TextUtils.isEmpty(dot) && dot.contains(".")) {
                dot = dot.substring(dot.indexOf(".") + 1);
                if (!TextUtils.isEmpty(dot) && Double.parseDouble(dot) == 0) {
                    s = s.substring(0, s.indexOf("."));
                }
            }
        }
        return s;
    }

    public static String subZeroAndDot(float f) {
        return subZeroAndDot(f, 2);
    }

    public static String subZeroAndDot(float f, int scale) {
        // After trimming to the scale, text such as "3.0" becomes "3" and "2.5" stays "2.5".
        String s = trim(f, scale) + "";
        if (!TextUtils.isEmpty(s) && s.contains(".")) {
            String dot = s.substring(s.indexOf("."));
            if (!TextUtils.isEmpty(dot) && dot.contains(".")) {
                dot = dot.substring(dot.indexOf(".") + 1);
                if (!TextUtils.isEmpty(dot) && Double.parseDouble(dot) == 0) {
                    s = s.substring(0, s.indexOf("."));
                }
            }
        }
        return s;
    }

    public static String format(float f) {
        // Rounds to two places first, then the pattern pads, so 2.5f gives "2.50".
        return format.format(trim(f));
    }

    public static boolean equals(float f1, float f2) {
        return equals(f1, f2, 2);
    }

    /**
     * Both values are rounded before comparing, e.g. 1.004f and 1.001f both become 1.0 and are
     * equal at scale 2. 1.005f and 1.004f become 1.01 and 1.0 and are not.
     */
    public static boolean equals(float f1, float f2, int scale) {
        f1 = trim(f1, scale);
        f2 = trim(f2, scale);
        return f1 == f2;
    }

    public static String format3(float f) {
        return format3.format(trim(f, 3));
    }

    public static String format4(float f) {
        return format4.format(trim(f, 4));
    }

    public static String format(String f) {
        return format(trim(f));
    }

    public static float minus(float minuend, float subtrahend) {
        // Subtracts the exact binary values of both floats and converts back with no rounding
        // step, unlike mul.
        return new BigDecimal(minuend).subtract(new BigDecimal(subtrahend)).floatValue();
    }

    /**
     * 乘法
     *
     * @param multiplicand 被乘数
     * @param multiplier 乘数
     * @return
     */
    public static float mul(float multiplicand, float multiplier) {
        // Multiplies the printed decimal forms exactly, then rounds to two places, e.g. 1.25 × 1.1
        // = 1.375 gives 1.38.
        return trim(new BigDecimal(Float.toString(multiplicand)).multiply(new BigDecimal(Float.toString(multiplier))).floatValue());
    }

    /**
     * 去除开头和末尾为零的数字
     */
    public static String numberRemoveZero(String value) {
        // Null and empty input both come back as "".
        if (value == null || "".equals(value)) {
            value = "";
        } else {
            try {
                BigDecimal bigDecimal = new BigDecimal(value);
                // compareTo ignores scale, so every spelling of zero, such as "0.000" or "-0",
                // becomes "0".
                if (bigDecimal.compareTo(BigDecimal.ZERO) == 0) {
                    value = "0";
                } else {
                    // Leading and trailing zeros go and E notation is expanded, e.g. "012.500"
                    // gives "12.5" and "1E+3" gives "1000".
                    value = bigDecimal.stripTrailingZeros().toPlainString();
                }
            } catch (Exception e) {
                // Unparseable text is logged and returned unchanged.
                Logger.log("数字转化异常" + value + e.toString());
            }
        }
        return value;
    }

    /**
     * 是否为数字珠
     *
     * @param value
     * @return
     */
    private static final Pattern NUMBER_PATTERN = Pattern.compile("-?\\d+(\\.\\d+)?");

    public static Boolean isNumberString(String value) {
        // Matches an optional minus, digits and an optional fraction with at least one digit.
        // "+1", ".5", "1." and "1e3" do not match.
        return (value != null && NUMBER_PATTERN.matcher(value).matches());
    }


    /**
     * 是否为小数字符串
     *
     * @param value
     * @return true 表示 包含小数点的浮点数
     */
    public static boolean isDecimal(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        // Normalizing first means "2.00" becomes "2" and is not a decimal, while "2.50" becomes
        // "2.5" and is. Text that does not parse stays as is and is matched unchanged.
        value = numberRemoveZero(value);
        Pattern pattern = Pattern.compile("[+-]?[0-9]+\\.([0-9]+)?");
        Matcher isDecimal = pattern.matcher(value);
        if (!isDecimal.matches()) {
            return false;
        }
        return true;
    }

}
