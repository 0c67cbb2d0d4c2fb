/*
 * Wraps android.util.Log behind a DEBUG switch. The two-argument methods and the tag-specific
 * helpers go through printLog, which maps a level number to a Log call, while the three-argument
 * overloads log a Throwable directly. Nothing is printed when DEBUG is false, and an empty tag
 * falls back to LOG_EMPTY_TAG.
 */
package com.torterex.kewuyou.fast.app.utils;

/**
 * 自定义日志工具
 */
@SuppressWarnings({"UseOfObsoleteDateTimeApi", "JniMissingFunction", "SimplifiableIfStatement", "UnnecessaryLocalVariable", "UnnecessaryToStringCall", "unused", "UnnecessaryBoxing", "ConstantConditions"})

public final class MyLog {

    /**
     * 调试模式请保持打开，也就是true；如果不是debug模式，记得关掉就好了，false
     */
    private static boolean DEBUG = true;  //当前调试模式，true：调试；false：正式

    // Used as the tag by the one-argument v, d, i, w and e.
    private static final String LOG_TAG = "MYLogE";     //默认tag
    // Substituted whenever CodeUtils.isEmpty reports the given tag empty, so lines with a missing
    // tag still appear under a fixed tag.
    private static final String LOG_EMPTY_TAG = "empty_LogE"; //当tag为空时使用

    //VERBOSE:0,DEBUG:1,INFO:2,WARN:3,ERROR:4

    public static void ActivityE(String msg) {
        // ActivityE, UrlE, HeadE and DataE all log at warn level (3), not error; only CodeE
        // differs, using debug (1).
        printLog(3, "activityLogE", msg);
    }

    public static void UrlE(String msg) {
        printLog(3, "UrlLogE", msg);
    }

    public static void CodeE(String msg) {
        printLog(1, "CodeLogE", msg);
    }

    public static void HeadE(String msg) {
        printLog(3, "HeadLogE", msg);
    }

    public static void DataE(String msg) {
        printLog(3, "DataLogE", msg);
    }

    public static void v(String msg) {
        v(LOG_TAG, msg);
    }

    public static void v(String tag, String msg) {
        printLog(0, tag, msg);
    }

    public static void v(String tag, String msg, Throwable tr) {
        // These overloads print only when CodeUtils.isEmpty reports the throwable as non-empty, so
        // a message passed with a null throwable is not logged at all; the message itself is not
        // checked.
        if (DEBUG && !CodeUtils.isEmpty(tr)) {
            if (!CodeUtils.isEmpty(tag)) {
                android.util.Log.v(tag, msg, tr);
            } else {
                android.util.Log.v(LOG_EMPTY_TAG, msg, tr);
            }
        }
    }

    public static void d(String msg) {
        d(LOG_TAG, msg);
    }

    public static void d(String tag, String msg) {
        printLog(1, tag, msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (DEBUG && !CodeUtils.isEmpty(tr)) {
            if (!CodeUtils.isEmpty(tag)) {
                android.util.Log.d(tag, msg, tr);
            } else {
                android.util.Log.d(LOG_EMPTY_TAG, msg, tr);
            }
        }
    }

    public static void i(String msg) {
        i(LOG_TAG, msg);
    }

    public static void i(String tag, String msg) {
        printLog(2, tag, msg);
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (DEBUG && !CodeUtils.isEmpty(tr)) {
            if (!CodeUtils.isEmpty(tag)) {
                android.util.Log.i(tag, msg, tr);
            } else {
                android.util.Log.i(LOG_EMPTY_TAG, msg, tr);
            }
        }
    }

    public static void w(String msg) {
        w(LOG_TAG, msg);
    }

    public static void w(String tag, String msg) {
        printLog(3, tag, msg);
    }

    public static void w(String tag, Throwable tr) {
        // Passes an empty message, which the three-argument overload accepts because it checks
        // only the tag and the throwable.
        w(tag, "", tr);
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (DEBUG && !CodeUtils.isEmpty(tr)) {
            if (!CodeUtils.isEmpty(tag)) {
                android.util.Log.w(tag, msg, tr);
            } else {
                android.util.Log.w(LOG_EMPTY_TAG, msg, tr);
            }
        }
    }

    public static void e(String msg) {
        e(LOG_TAG, msg);
    }

    public static void e(String tag, String msg) {
        printLog(4, tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (DEBUG && !CodeUtils.isEmpty(tr)) {
            if (!CodeUtils.isEmpty(tag)) {
                android.util.Log.e(tag, msg, tr);
            } else {
                android.util.Log.e(LOG_EMPTY_TAG, msg, tr);
            }
        }
    }

    @SuppressWarnings("RedundantIfStatement")
    private static void printLog(int type, String tag, String str) {
        // Messages that CodeUtils.isEmpty reports empty are dropped before the tag is looked at.
        if (DEBUG && !CodeUtils.isEmpty(str)) {
            if (CodeUtils.isEmpty(tag)) {
                tag = LOG_EMPTY_TAG;
            }
            // Only 0 to 4 are handled, matching verbose through error; any other type prints
            // nothing because there is no default branch.
            switch (type) {
                case 0:
                    android.util.Log.v(tag, str);
                    break;
                case 1:
                    android.util.Log.d(tag, str);
                    break;
                case 2:
                    android.util.Log.i(tag, str);
                    break;
                case 3:
                    android.util.Log.w(tag, str);
                    break;
                case 4:
                    android.util.Log.e(tag, str);
                    break;
            }
        }
    }
}
