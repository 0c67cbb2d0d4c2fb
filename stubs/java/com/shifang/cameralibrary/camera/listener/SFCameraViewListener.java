// Stand-in for the Shifang AI-scale camera library (com.shifang.cameralibrary): camera and crop-area events of
// SFCameraServicePreviewView.
package com.shifang.cameralibrary.camera.listener;

import android.graphics.Rect;

import com.shifang.cameralibrary.bean.SFCameraCropPoint;

public interface SFCameraViewListener {
    void onOpenSuccess();

    void onCloseSuccess();

    void onOpenFailed(String error);

    void onCameraError(String error);

    void onCropRectError(String error);

    void onCropRectUpdate(Rect rect);

    void onCropRectUpdate(SFCameraCropPoint cropPoint);
}
