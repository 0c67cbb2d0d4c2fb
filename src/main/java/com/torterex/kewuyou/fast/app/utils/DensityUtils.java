package com.torterex.kewuyou.fast.app.utils;

import com.torterex.kewuyou.fast.app.App;

/**
 * dp to px by the screen density.
 */
public class DensityUtils {

    public static int dp2px(float dp) {
        float scale = App.getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
