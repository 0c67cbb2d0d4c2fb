// Stand-in for the Shifang fresh-produce recognition SDK (com.shifang.recognition): where its files live on external
// storage.
package com.shifang.recognition.config;

import android.os.Environment;

public class SFConstant {

    public static final String DIR_OUTER_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/shifang/";

    public static String getModelDir() {
        return DIR_OUTER_ROOT + "model/";
    }
}
