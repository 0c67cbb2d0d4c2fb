/*
 * Holds camera settings backed by a private SharedPreferences file. ConfigSp reads and writes the
 * camera type, the selected camera id, and a flip flag, rotation angle and preview size for each
 * camera. When nothing is stored it returns defaults: Camera1, id 0, flip on, 0 degrees and
 * 640x480. Per-camera keys append the camera id, and the preview size key uses the currently saved
 * id, so saveCameraId must come before savePreviewSize for the right camera. SFCameraType maps the
 * four camera type codes to labels.
 */
package com.torterex.kewuyou.fast.module.ai;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.Serializable;

public class SFCameraConfig  implements Serializable {

    private Context mContext;

    public final ConfigSp configSp;

    public SFCameraConfig(Context mContext) {
        // Keeps the application context rather than the one passed in, so the config does not hold
        // an Activity; a null argument throws here.
        this.mContext = mContext.getApplicationContext();
        this.configSp = new ConfigSp(this.mContext);
    }

    /**
     * An inner class, so each instance belongs to one SFCameraConfig, and only that class's
     * constructor can create it.
     */
    public class ConfigSp implements Serializable {

        private static final String SP_FILE_NAME = "sp_camera_cfg";
        private static final String SP_KEY_CAMERA_TYPE = "camera_type";
        private static final String SP_KEY_CAMERA_ID = "camera_id";
        private static final String SP_KEY_CAMERA_ROTATE_ANGLE = "camera_rotate_angle";
        private static final String SP_KEY_CAMERA_HORIZONTAL_FLIP = "camera_horizontal_flip";
        private static final String SP_KEY_NORMAL_CAMERA_RESOLUTION = "camera_resolution";

        private SharedPreferences sharedPreferences;

        private ConfigSp(Context mContext) {
            sharedPreferences = mContext.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        }

        public void saveFlipFlag(int cameraId, boolean isFlip) {
            // apply writes in the background; the key is the prefix plus the id, so
            // "camera_horizontal_flip" with id 1 gives "camera_horizontal_flip1".
            sharedPreferences.edit().putBoolean(SP_KEY_CAMERA_HORIZONTAL_FLIP + cameraId, isFlip).apply();
        }

        public boolean getFlipFlag(int cameraId) {
            // Flip defaults to true for a camera that was never saved.
            return sharedPreferences.getBoolean(SP_KEY_CAMERA_HORIZONTAL_FLIP+cameraId, true);
        }

        public void saveRotateAngle(int cameraId, int rotateAngle) {
            sharedPreferences.edit().putInt(SP_KEY_CAMERA_ROTATE_ANGLE + cameraId, rotateAngle).apply();
        }

        public int getRotateAngle(int cameraId) {
            return sharedPreferences.getInt(SP_KEY_CAMERA_ROTATE_ANGLE+cameraId, 0);
        }

        public void saveCameraType(int cameraType) {
            sharedPreferences.edit().putInt(SP_KEY_CAMERA_TYPE, cameraType).apply();
        }

        public int getCameraType() {
            return sharedPreferences.getInt(SP_KEY_CAMERA_TYPE, SFCameraType.TYPE_CAMERA1);
        }

        public void saveCameraId(int cameraId) {
            sharedPreferences.edit().putInt(SP_KEY_CAMERA_ID, cameraId).apply();
        }

        public int getCameraId() {
            return sharedPreferences.getInt(SP_KEY_CAMERA_ID, 0);
        }

        public void savePreviewSize(SFCameraPreviewSize previewSize) {
            if (null != previewSize) {
                // Stored as "WxH" under the key for the camera id saved at this moment; a null
                // size is ignored.
                sharedPreferences.edit().putString(SP_KEY_NORMAL_CAMERA_RESOLUTION + getCameraId(), previewSize.getString()).apply();
            }
        }

        public SFCameraPreviewSize getPreviewSize() {
            // Falls back to "640x480" when unset, and convertFromString also returns the default
            // for malformed text.
            return SFCameraPreviewSize.convertFromString(sharedPreferences.getString(SP_KEY_NORMAL_CAMERA_RESOLUTION + getCameraId(), SFCameraConstants.Settings.SETTING_NORMAL_DEFAULT_CAMERA_RESOLUTION.getString()));
        }

    }






    public static class SFCameraType implements Serializable {
        public static final int TYPE_CAMERA1 = 1;
        public static final int TYPE_CAMERA2 = 2;
        public static final int TYPE_CAMERA_UVC = 3;
        public static final int TYPE_CAMERA_X = 4;

        /**
         * Boxed, in code order 1 to 4.
         */
        public static final Integer[] TypeArray = {TYPE_CAMERA1, TYPE_CAMERA2, TYPE_CAMERA_UVC, TYPE_CAMERA_X};

        public static String getCameraTypeDesc(int cameraType) {
            String desc;
            switch (cameraType) {
                case TYPE_CAMERA1:
                    desc = "Camera1";
                    break;
                case TYPE_CAMERA2:
                    desc = "Camera2";
                    break;
                case TYPE_CAMERA_UVC:
                    desc = "CameraUvc";
                    break;
                case TYPE_CAMERA_X:
                    desc = "CameraX";
                    break;
                default:
                    // Any other code, such as 0, gives "unknown".
                    desc = "unknown";
                    break;
            }

            return desc;
        }
    }

}
