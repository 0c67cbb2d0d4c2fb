/*
 * Drives camera 0 into a caller's SurfaceView and decodes each preview frame with zxing. The
 * camera opens when the surface exists and is released on surfaceDestroyed or onStop. A repeated
 * code is reported once until a frame without a code clears mLastCode.
 */
package com.torterex.kewuyou.fast.module.t1mini.scan;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * T1mini 自带扫码头：摄像头预览画在调用者的 SurfaceView 上，逐帧用 zxing 识别，
 * 识别出的码在主线程交给 OnT1miniScanListener。设备没有摄像头时 onStart 什么也不做。
 */
public class SunmiScanner implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final String TAG = "SunmiScanner";

    public interface OnT1miniScanListener {
        void onT1miniScanResult(String barcode);
    }

    private final OnT1miniScanListener mListener;
    private final MultiFormatReader mReader = new MultiFormatReader();
    /**
     * Results are posted to the main looper because preview callbacks do not arrive on the UI
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private SurfaceHolder mHolder;
    private Camera mCamera;
    /**
     * The last code reported; it is compared with each new decode to suppress repeats.
     */
    private String mLastCode;

    public SunmiScanner(Context context, OnT1miniScanListener listener) {
        this.mListener = listener;
    }

    public void onStart(SurfaceView surfaceView) {
        mHolder = surfaceView.getHolder();
        // If the surface is not ready yet, surfaceCreated starts the preview later through this
        // callback.
        mHolder.addCallback(this);
        if (mHolder.getSurface() != null && mHolder.getSurface().isValid()) {
            startPreview();
        }
    }

    /**
     * Safe to call more than once, since both holder and camera are nulled after release.
     */
    public void onStop() {
        if (mHolder != null) {
            mHolder.removeCallback(this);
            mHolder = null;
        }
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    private void startPreview() {
        // An already open camera or a device with no camera returns early; only the second case is
        // logged.
        if (mCamera != null || Camera.getNumberOfCameras() == 0) {
            if (mCamera == null) Log.w(TAG, "no scanner camera");
            return;
        }
        try {
            mCamera = Camera.open(0);
            mCamera.setPreviewDisplay(mHolder);
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (Exception e) {
            Log.w(TAG, "scanner camera not available", e);
            // Releases a partly opened camera and detaches the holder, so a later surfaceCreated
            // will not retry.
            onStop();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (data == null || camera == null) return;
        // Width and height are read per frame to size the luminance source correctly.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Uses the whole frame as luminance, reading the leading Y plane of the preview buffer.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            Result result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            String code = result.getText();
            // 同一个码停在镜头前时只回调一次
            if (code.equals(mLastCode)) return;
            mLastCode = code;
            mHandler.post(() -> mListener.onT1miniScanResult(code));
        } catch (NotFoundException e) {
            // A frame with no code clears the memory, so the same code shown again afterwards is
            // reported again.
            mLastCode = null;
        } finally {
            // Reset after every attempt so state from decodeWithState does not carry over to the
            // next frame.
            mReader.reset();
        }
    }
}
