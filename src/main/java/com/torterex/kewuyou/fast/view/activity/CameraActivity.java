/*
 * Drives a camera screen that reaches cameras two ways: as a raw USB device through UsbManager,
 * and as a system camera through CameraX. The "pre" button reads one packet from a USB device's
 * first endpoint, and the "open" button lists Camera2 ids, checks the CAMERA permission and then
 * binds a preview plus an image capture to the back camera. The preview is drawn into a
 * SurfaceView that is placed in the layout's container. Permission results go through
 * EasyPermissions, and a permanent denial opens the app settings dialog.
 */
package com.torterex.kewuyou.fast.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.UsbRequest;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCase;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.common.util.concurrent.ListenableFuture;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.databinding.ActivityCameraBinding;
import com.torterex.kewuyou.fast.module.ai.camera.CameraWrapper;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the EasyPermissions callbacks so that results forwarded from
 * onRequestPermissionsResult land in onPermissionsDenied and onPermissionsGranted.
 */
public class CameraActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {


    /**
     * Set in onCreate and used for the pre and open buttons and the preview container.
     */
    private ActivityCameraBinding binding;
    /**
     * Holds only the CAMERA permission and is passed to requestPermissions.
     */
    private static String[] cameraPermissions = {Manifest.permission.CAMERA};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the listeners are set, because the binding fields only exist once the
        // layout is inflated.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_camera);
        // Reads a single packet from the chosen USB device when pressed.
        binding.pre.setOnClickListener(v -> {
            // The device passed in the intent under "device" is used when present; otherwise the
            // lookup below falls back to the USB manager's own device map.
            UsbDevice actCamera = getIntent().getParcelableExtra("device");

            UsbManager usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
            HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
            // Without an intent device, the first device reported by getDeviceList is taken.
            UsbDevice usbDevice=actCamera;
            for (UsbDevice device:deviceList.values()){
                if (usbDevice == null) usbDevice = device;
            }
            // The first interface and its first endpoint are the ones read from.
            UsbInterface camera = usbDevice.getInterface(0);
            UsbEndpoint endpoint=camera.getEndpoint(0);
            UsbDeviceConnection usbDeviceConnection = usbManager.openDevice(usbDevice);
            // The buffer holds exactly one packet, so an endpoint with max packet size 512 gives a
            // 512-byte read at most.
            byte[] preview = new byte[endpoint.getMaxPacketSize()];
            // The interface is claimed with force true, which detaches any kernel driver before
            // the transfer.
            usbDeviceConnection.claimInterface(camera, true);
            // Blocks for up to 1200 ms; the byte count returned and the filled buffer stay local
            // to this handler.
            usbDeviceConnection.bulkTransfer(endpoint, preview, preview.length, 1200);

        });
        binding.open.setOnClickListener(v -> {
            // Camera2's CameraManager is used here only to see which camera ids exist.
            CameraManager camera1 = (CameraManager) App.getApp().getSystemService(Context.CAMERA_SERVICE);
            try {
                String[] cameraIdList = camera1.getCameraIdList();
                // When no camera is reported, an error is logged and the handler stops before any
                // permission or CameraX work.
                if (cameraIdList == null || cameraIdList.length == 0){
                    Log.e("TAG_cameraIdList","搜不到相机列表");
                    return;
                }
                // Each camera id is logged so the ids the device exposes can be seen.
                for (String id:cameraIdList){
                    Log.e("TAG_Camera",id);
                }
                // Without the CAMERA permission granted, the handler requests it and returns.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // Uses request code 0, and the answer arrives in onRequestPermissionsResult.
                    // onPermissionsGranted does nothing, so the button has to be pressed again
                    // once the permission is granted.
                    ActivityCompat.requestPermissions(this, cameraPermissions, 0);
                    return;
                }
                // The provider arrives asynchronously, and the listener runs on the main thread
                // once the future has completed.
                ListenableFuture<ProcessCameraProvider> instance = ProcessCameraProvider.getInstance(this);
                instance.addListener(()->{
                    try {
                        // get does not wait here, because the listener only runs after the future
                        // is done.
                        ProcessCameraProvider pcameraProvider = instance.get();

                        Preview previewBuilder = new Preview.Builder().build();
                        // The surface request is answered with the Surface of a view of the
                        // requested size, shown in the container, once that Surface exists.
                        previewBuilder.setSurfaceProvider(request -> {
                            Log.e("TAG_", "request");
                            // A fresh SurfaceView is made for each surface request.
                            SurfaceView surfaceView = new SurfaceView(this);
                            // Fixing the buffer size makes the surface match the resolution
                            // CameraX asked for, for example 1280x720, whatever size the view is
                            // laid out at.
                            surfaceView.getHolder().setFixedSize(request.getResolution().getWidth(), request.getResolution().getHeight());
                            surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                                @Override
                                public void surfaceCreated(SurfaceHolder holder) {
                                    // The surface is handed over only in surfaceCreated, since the
                                    // holder's Surface is not valid before then; the result
                                    // callback ignores the outcome.
                                    request.provideSurface(holder.getSurface(), ContextCompat.getMainExecutor(CameraActivity.this), result -> {
                                    });
                                }

                                @Override
                                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                                }

                                @Override
                                public void surfaceDestroyed(SurfaceHolder holder) {
                                }
                            });
                            // Clearing the container first leaves at most one preview view on
                            // screen after repeated requests.
                            binding.container.removeAllViews();
                            binding.container.addView(surfaceView);
                        });

                        CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
                        // Clears any earlier bindings so that pressing open again starts from an
                        // empty set of use cases.
                        pcameraProvider.unbindAll();
                        // Binds the preview alone to this activity's lifecycle on the back camera.
                        pcameraProvider.bindToLifecycle(this,cameraSelector,previewBuilder);

                        // Builds a capture use case tuned for image quality rather than speed.
                        ImageCapture.Builder builder = new ImageCapture.Builder()
                                .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY);

                        // 将相机与提供的任何预览用例绑定
                        UseCase useCase = builder.build();
                        // Binds the capture use case together with the same preview object, to the
                        // same lifecycle owner and the same camera.
                        pcameraProvider.bindToLifecycle(this, cameraSelector, useCase, previewBuilder);
                    }catch (Exception e){
                        // Failures from getting the provider or from binding are logged and not
                        // rethrown.
                        Log.e("TAG_", "Use case binding failed", e);
                    }
                },ContextCompat.getMainExecutor(this));

            } catch (CameraAccessException e) {
                // Thrown by getCameraIdList when the camera service can't be reached.
                Log.e("TAG_", "CameraAccessException " + e.toString());
            }

        });
    }

    /**
     * Finds an attached USB device whose product name mentions a camera and opens it. When its
     * first endpoint points out of the host it is also opened through CameraWrapper, and a packet
     * transfer plus a queued request are then tried on its second endpoint.
     */
    private void onCmex() {
        UsbManager usbManager = (UsbManager) App.getContext().getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        List<String> keys = new ArrayList<>();
        Iterator<String> iterator = deviceList.keySet().iterator();

        // Collects the map keys of the devices that look like cameras.
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (!deviceList.isEmpty()) {
                // The match is case-sensitive against three spellings only, so "USB Camera"
                // matches through "Camera" while "WebCAMera" matches none of them.
                if (!deviceList.get(key).getProductName().contains("camera") &&
                        !deviceList.get(key).getProductName().contains("Camera") &&
                        !deviceList.get(key).getProductName().contains("CAMERA")) {
                } else {
                    keys.add(key);
                }
            }
        }

        // Needs at least one matching device and takes the first key collected, in HashMap
        // iteration order.
        UsbDevice usbDevice=deviceList.get(keys.get(0));
        UsbDeviceConnection deviceConnection=usbManager.openDevice(usbDevice);
        // openDevice returns null when the app has no access to the device, and then nothing
        // further runs.
        if(deviceConnection!=null){
            UsbInterface usbInterface1=usbDevice.getInterface(0);
            try {
                UsbEndpoint usbEndpoint1=usbInterface1.getEndpoint(0);
                // CameraWrapper is built only when endpoint 0 points from host to device.
                if(usbEndpoint1.getDirection()== UsbConstants.USB_DIR_OUT){
                    CameraManager camera1 = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
                    // Gets a preview callback that does nothing and a SurfaceHolder stub whose
                    // getters return null or false.
                    CameraWrapper cameraWrapper = new CameraWrapper(this, new Camera.PreviewCallback() {
                        @Override
                        public void onPreviewFrame(byte[] bytes, Camera camera) {

                        }
                    }, new SurfaceHolder() {
                        @Override
                        public void addCallback(Callback callback) {

                        }

                        @Override
                        public void removeCallback(Callback callback) {

                        }

                        @Override
                        public boolean isCreating() {
                            return false;
                        }

                        @Override
                        public void setType(int i) {

                        }

                        @Override
                        public void setFixedSize(int i, int i1) {

                        }

                        @Override
                        public void setSizeFromLayout() {

                        }

                        @Override
                        public void setFormat(int i) {

                        }

                        @Override
                        public void setKeepScreenOn(boolean b) {

                        }

                        @Override
                        public Canvas lockCanvas() {
                            return null;
                        }

                        @Override
                        public Canvas lockCanvas(Rect rect) {
                            return null;
                        }

                        @Override
                        public void unlockCanvasAndPost(Canvas canvas) {

                        }

                        @Override
                        public Rect getSurfaceFrame() {
                            return null;
                        }

                        @Override
                        public Surface getSurface() {
                            return null;
                        }
                    }, false);

                    // The USB device id is what is passed to openCamera.
                    cameraWrapper.openCamera(usbDevice.getDeviceId());

                }
            } catch (Exception e) {
                // Any failure on the first endpoint is logged, and the second endpoint is still
                // tried below.
                Log.e("TAG_", "UsbEndpoint usbEpOut ->" + e.getMessage());
            }


            try {
                UsbEndpoint usbEndpoint=usbInterface1.getEndpoint(1);

                if(usbEndpoint!=null){
                    usbEndpoint.getDirection();
                    // The interface has to be claimed before bulk transfers on its endpoints.
                    deviceConnection.claimInterface(usbInterface1,true);
                    // Sends or reads one zero-filled packet of the endpoint's max size, waiting up
                    // to 3000 ms.
                    int sendData = usbEndpoint.getMaxPacketSize();
                    int timeOut = 3000;
                    deviceConnection.bulkTransfer(usbEndpoint,new byte[sendData],sendData, timeOut);

                    // The request is bound to the same connection and endpoint and queued
                    // asynchronously; this method does not wait for it to complete.
                    UsbRequest usbRequest = new UsbRequest();
                    usbRequest.initialize(deviceConnection,usbEndpoint);
                    usbRequest.queue(ByteBuffer.allocate(usbEndpoint.getMaxPacketSize()),131072);
                }
            } catch (Exception e) {
                // Failures on the second endpoint are logged under their own message so they can
                // be told apart from the first.
                Log.e("TAG_", "UsbEndpoint usbEpIn ->" + e.getMessage());
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the result on to EasyPermissions, which calls back into onPermissionsGranted or
        // onPermissionsDenied on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // True when the user chose not to be asked again, and then the dialog sends the user to
        // the app's system settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }
}
