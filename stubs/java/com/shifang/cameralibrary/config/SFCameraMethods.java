// Stand-in for the Shifang AI-scale camera library (com.shifang.cameralibrary): converts a crop rectangle on the
// view into the recognition image's coordinates. With no camera frame here the two are the same.
package com.shifang.cameralibrary.config;

import android.graphics.Rect;

public class SFCameraMethods {

    public static Rect convertToAlgoRect(Rect rect) {
        return new Rect(rect);
    }
}
