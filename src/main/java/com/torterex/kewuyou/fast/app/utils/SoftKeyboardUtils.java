/*
 * Shows or hides the soft keyboard for a view through InputMethodManager. It guesses whether the
 * keyboard is visible by comparing the decor view's height with the bottom of the visible display
 * frame. The height of the navigation bar, found from the display's usable and real metrics, is
 * subtracted from that gap.
 */
package com.torterex.kewuyou.fast.app.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

public class SoftKeyboardUtils {
    public static void hideSoftKeyboard(View view, Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The hide request is sent only while the input method manager reports itself active.
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    //显示软键盘
    public static void showSoftKeyboard(View view, Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public static boolean isSoftShowing(Window window) {
        if (window == null) {
            return false;
        }
        int screenHeight = window.getDecorView().getHeight();
        Rect r = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(r);
        // Example: decor height 1920 and visible bottom 1800 give a gap of 120, and a 120 button
        // bar leaves 0, so the result is false. With a visible bottom of 1000 the gap is 920,
        // which leaves 800, so the result is true. Any non-zero remainder counts as showing.
        int softHeight = screenHeight - r.bottom;
        int buttonBarHeight = getSoftButtonsBarHeight(window);
        return (softHeight - buttonBarHeight) != 0;
    }

    /**
     * 获取虚拟按键的高度
     */
    private static int getSoftButtonsBarHeight(Window window) {
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = window.getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);
        // The usable height must be read before getRealMetrics overwrites the same metrics object.
        // For example, a real height of 1920 and a usable height of 1800 give a bar height of 120.
        int usableHeight = metrics.heightPixels;
        display.getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }
}
