/*
 * Builds three static key-code lists once, at class load: function keys F1 to F12, the top-row
 * digits, and keyNumPad.
 */
package com.torterex.kewuyou.fast.app.utils;

import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

public class KeySet {

    public static final List<Integer> keyF = new ArrayList<>();
    public static final List<Integer> keyNum = new ArrayList<>();
    public static final List<Integer> keyNumPad = new ArrayList<>();

    static {
        init();
    }

    private static void init() {
        for (int i = KeyEvent.KEYCODE_F1; i <= KeyEvent.KEYCODE_F12; i++) {
            keyF.add(i);// F1 - F12
        }
        for (int i = KeyEvent.KEYCODE_0; i <= KeyEvent.KEYCODE_9; i++) {
            keyNum.add(i);// 数字 0-9
        }
        for (int i = KeyEvent.KEYCODE_NUMPAD_0; i <= KeyEvent.KEYCODE_NUMPAD_9; i++) {
            keyNumPad.add(i);// 小键盘 0-9 ([144,153])
        }
        // Letters are appended to keyNumPad, so that list holds 36 codes: the 10 numpad digits
        // first, then the 26 letters.
        for (int i = KeyEvent.KEYCODE_A; i <= KeyEvent.KEYCODE_Z; i++) {
            keyNumPad.add(i);// 小键盘左边（字母键盘）A-Z ([29,54])
        }
    }


}
