/*
 * Opens an android.hardware.Camera at the fixed WIDTH×HEIGHT preview size, shows its preview in
 * the given SurfaceHolder and feeds each preview frame to the given PreviewCallback. The
 * constructor only stores its arguments; openCamera does all the work. It can be called again to
 * switch cameras, because it first shuts down any camera already held. Errors are logged and leave
 * mCamera null.
 */
package com.torterex.kewuyou.fast.module.ai.camera;

import android.app.Activity;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

/**
 * AI 识别用的摄像头：按固定分辨率打开摄像头，预览画面显示到 SurfaceHolder，预览帧交给回调。
 */
public class CameraWrapper {
    private static final String TAG = "CameraWrapper";

    /**
     * 预览分辨率，识别图像须为此尺寸
     */
    public static final int WIDTH = 640;
    public static final int HEIGHT = 480;

    private final Activity mActivity;
    private final Camera.PreviewCallback mPreviewCallback;
    private final SurfaceHolder mHolder;
    /**
     * 是否镜像（前置）预览
     */
    private final boolean mMirror;
    private Camera mCamera;

    /**
     * Only stores the arguments; no camera is touched until openCamera.
     */
    public CameraWrapper(Activity activity, Camera.PreviewCallback previewCallback, SurfaceHolder holder, boolean mirror) {
        mActivity = activity;
        mPreviewCallback = previewCallback;
        mHolder = holder;
        mMirror = mirror;
    }

    /**
     * 打开摄像头并开始预览；没有该摄像头或打开失败时只记录日志。
     */
    public void openCamera(int cameraId) {
        try {
            // An out-of-range id falls back to camera 0. For example, -1, or an id equal to
            // getNumberOfCameras(), both open camera 0.
            if (cameraId < 0 || cameraId >= Camera.getNumberOfCameras()) {
                cameraId = 0;
            }
            // The old camera is shut down in this order (callback cleared, preview stopped, camera
            // released) before another is opened, so no frame reaches the callback after release.
            if (mCamera != null) {
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
                mCamera.release();
                mCamera = null;
            }
            mCamera = Camera.open(cameraId);
            Camera.Parameters parameters = mCamera.getParameters();
            // If the device rejects 640×480, setParameters throws and the catch below releases the
            // camera.
            parameters.setPreviewSize(WIDTH, HEIGHT);
            mCamera.setParameters(parameters);
            if (mMirror) {
                mCamera.setDisplayOrientation(180);
            }
            // The display and the callback are both set before startPreview, so the first frame
            // already goes to each.
            mCamera.setPreviewDisplay(mHolder);
            mCamera.setPreviewCallback(mPreviewCallback);
            mCamera.startPreview();
        } catch (Exception e) {
            // mActivity is used only in this log message.
            Log.e(TAG, "openCamera failed: " + e.getMessage() + " (" + mActivity + ")");
            // A camera opened before the failure is released so that a later openCamera can open
            // it again.
            if (mCamera != null) {
                mCamera.release();
                mCamera = null;
            }
        }
    }
}
