// Stand-in for the Shifang AI-scale camera library (com.shifang.cameralibrary): the camera settings, kept in the
// library's own SharedPreferences.
package com.shifang.cameralibrary.camera;

import android.content.Context;
import android.content.SharedPreferences;

public class SFCameraConfig {

    public final ConfigSp configSp;

    public SFCameraConfig(Context context) {
        configSp = new ConfigSp(context.getSharedPreferences("sf_camera_config", Context.MODE_PRIVATE));
    }

    public static class ConfigSp {
        private final SharedPreferences sp;

        ConfigSp(SharedPreferences sp) {
            this.sp = sp;
        }

        public void saveCameraId(int id) {
            sp.edit().putInt("camera_id", id).apply();
        }
    }
}
