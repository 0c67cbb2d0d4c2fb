/*
 * Base class for camera implementations that adds a frame-stall watchdog to the open, close and
 * preview methods that subclasses provide. A subclass arms the watchdog with sendCheckMessage and
 * disarms it with clearCheckMessage. The first watchdog message, handled on the main looper, flags
 * the camera and waits again; onCameraError follows if nothing cleared the flag meanwhile. release
 * disarms the watchdog, closes the camera and drops both callbacks, in that order.
 */
package com.torterex.kewuyou.fast.module.ai;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

/***
 *  相机基类：相机异常检测。
 *  开放接口给外部：
 *  1.初始化；
 *  2.打开、关闭相机；
 *  3.开始、停止预览；
 *  4.向外部投递预览帧；
 *  5.释放资源；
 */
public abstract class SFCamera {

    private static final int WHAT_CAMERA_ERROR = 0x10;
    private static final int WHAT_CAMERA_RE_CHECK = 0x20;
    /**
     * Base timeout in ms: the first check fires 3000 ms after arming and the re-check 2000 ms
     * after that.
     */
    private static final int CameraErrorCheckDelayMillis = 3000;

    protected CameraStatusCallback cameraStatusCallback;
    protected CameraPreviewCallback cameraPreviewCallback;

    private boolean isCameraError = false;

    protected SFCamera() {
    }

    /**
     * Disarming first keeps a pending check from reporting an error while the camera is being
     * shut; the callbacks are nulled only after closeCamera, so they are still set while it runs.
     */
    public void release() {
        clearCheckMessage();
        closeCamera();
        cameraStatusCallback = null;
        cameraPreviewCallback = null;
    }

    protected abstract void init(SFCameraConfig sfCameraConfig);

    public abstract void openCamera();

    public abstract void closeCamera();

    public abstract int getPreviewWidth();

    public abstract int getPreviewHeight();

    public abstract void startPreview();

    public abstract void stopPreview();

    public abstract List<SFCameraPreviewSize> getSupportedPreviewSize();

    public void setCameraStatusCallback(CameraStatusCallback cameraStatusCallback) {
        this.cameraStatusCallback = cameraStatusCallback;
    }

    public void setCameraPreviewCallback(CameraPreviewCallback cameraPreviewCallback) {
        this.cameraPreviewCallback = cameraPreviewCallback;
    }

    // 未被清除的检测消息先标记异常，再延时复查，仍为异常时回调相机错误
    @SuppressLint("HandlerLeak")
    private final Handler cameraCheckHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_CAMERA_ERROR:
                    clearCheckMessage();
                    isCameraError = true;
                    // 3000*2/3 is 2000 ms in integer math, so an arm that nothing answers reports
                    // an error about 5 s after sendCheckMessage.
                    cameraCheckHandler.sendEmptyMessageDelayed(WHAT_CAMERA_RE_CHECK, CameraErrorCheckDelayMillis*2/3);
                    break;
                case WHAT_CAMERA_RE_CHECK:
                    // Still true only if no clearCheckMessage ran during those 2 s.
                    if (isCameraError) {
                        clearCheckMessage();
                        if (cameraStatusCallback != null) {
                            cameraStatusCallback.onCameraError(new RuntimeException("相机出图中断"));
                        }
                    } else {
                        clearCheckMessage();
                    }
                    break;
            }
        }
    };

    protected void clearCheckMessage() {
        isCameraError = false;
        // Removes every pending message, so the watchdog stays idle until sendCheckMessage is
        // called again.
        cameraCheckHandler.removeCallbacksAndMessages(null);
        cameraCheckHandler.removeMessages(WHAT_CAMERA_ERROR);
        cameraCheckHandler.removeMessages(WHAT_CAMERA_RE_CHECK);
    }

    protected void sendCheckMessage() {
        // Earlier pending messages are not removed, so repeated calls queue several; the first one
        // to fire clears the others.
        cameraCheckHandler.sendEmptyMessageDelayed(WHAT_CAMERA_ERROR, CameraErrorCheckDelayMillis);
    }

    public interface CameraPreviewCallback {

        void onPreviewStart(int previewWidth, int previewHeight);

        void onPreviewFrame(Bitmap previewBitmap);
    }

    public interface CameraStatusCallback {

        void onOpenStart(SFCameraConfig sfCameraConfig);

        void onOpenSuccess();

        void onOpenFailed(String errorMessage);

        void onClosed();

        void onCameraParamChanged(SFCameraConfig sfCameraConfig);

        void onCameraError(Throwable e);

    }
}
