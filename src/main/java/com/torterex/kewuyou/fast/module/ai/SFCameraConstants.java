/*
 * Gathers camera constants: a hidden folder under external storage, two SharedPreferences names
 * for crop views, and the default preview size.
 */
package com.torterex.kewuyou.fast.module.ai;

import android.os.Environment;

import java.io.Serializable;

/***
 * 提供相机相关常量
 *
 */
public final class SFCameraConstants implements Serializable {
    /**
     * Computed once when the class loads; it ends with "/" so file names can be appended directly.
     */
    public static final String DIR_OUTER_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.shifang/";

    public static class SP {
        public static final String SP_NAME_CAMERA_CROP_VIEW = "sp_crop_view";
        public static final String SP_NAME_CAMERA_CROP_POINT_VIEW = "sp_crop_pt_view";
    }

    public static class Settings {
        /**
         * convertFromString returns this same instance as its fallback.
         */
        public static final SFCameraPreviewSize SETTING_NORMAL_DEFAULT_CAMERA_RESOLUTION = new SFCameraPreviewSize(640, 480);
    }
}
