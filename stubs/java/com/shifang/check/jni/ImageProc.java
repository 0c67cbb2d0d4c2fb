// Stand-in for the Shifang licence-check native library (com.shifang.check.jni.ImageProc). There is
// no licence here: asking for the licence file always fails.
package com.shifang.check.jni;

import android.content.Context;

public class ImageProc {

    public static String getLicenseInfoFilePathInner(Context context) {
        throw new IllegalStateException("no Shifang licence");
    }
}
