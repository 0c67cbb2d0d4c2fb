// Stand-in for the Shifang AI-scale camera library (com.shifang.cameralibrary): the overlay on which the user
// drags the crop area. With no camera open here there is no area to drag, so it draws nothing.
package com.shifang.cameralibrary.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SFCameraPointCropView extends View {

    public SFCameraPointCropView(Context context) {
        super(context);
    }

    public SFCameraPointCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachSharedPreferenceKey(String key) {
    }

    public void setEnable(boolean enable) {
    }
}
