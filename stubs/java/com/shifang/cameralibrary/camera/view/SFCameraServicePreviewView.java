// Stand-in for the Shifang AI-scale camera library (com.shifang.cameralibrary): the camera preview that feeds
// recognition. No recognition camera is attached here: opening it fails (reported to the status
// listener) and there is never a frame to recognise.
package com.shifang.cameralibrary.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import com.shifang.cameralibrary.camera.listener.SFCameraViewListener;

public class SFCameraServicePreviewView extends View {

    private static final String NO_CAMERA = "未找到摄像头";

    private SFCameraViewListener listener;

    public SFCameraServicePreviewView(Context context) {
        super(context);
    }

    public SFCameraServicePreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAppAuth(String appAuth) {
    }

    public void attachCameraCropView(SFCameraPointCropView cropView) {
    }

    public void setCameraStatusListener(SFCameraViewListener listener) {
        this.listener = listener;
    }

    public void setRestartOnError(boolean restart, int times) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        openCamera();
    }

    public void recreateCamera() {
        openCamera();
    }

    private void openCamera() {
        post(() -> {
            if (listener != null) {
                listener.onOpenFailed(NO_CAMERA);
            }
        });
    }

    public Bitmap generateAlgoImage() {
        return null;
    }
}
