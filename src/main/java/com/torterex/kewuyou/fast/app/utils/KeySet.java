package com.torterex.kewuyou.fast.app.utils;

import java.util.ArrayList;
import java.util.List;

public class KeySet {

    /**
     * Android KeyEvent key codes. keyNumPad also holds the letter keys A-Z, so a check against it
     * matches letters too.
     */
    public static final List<Integer> keyF = new ArrayList<>();
    public static final List<Integer> keyNum = new ArrayList<>();
    public static final List<Integer> keyNumPad = new ArrayList<>();

    static {
        init();
    }

    private static void init() {
        for (int i = 131; i <= 142; i++) {
            keyF.add(i);// F1 - F12
        }
        for (int i = 7; i <= 16; i++) {
            keyNum.add(i);// 数字 0-9
        }
        for (int i = 144; i <= 153; i++) {
            keyNumPad.add(i);// 小键盘 0-9 ([144,153])
        }
        for (int i = 29; i <= 54; i++) {
            keyNumPad.add(i);// 小键盘左边（字母键盘）A-Z ([29,54])
        }
    }


}
