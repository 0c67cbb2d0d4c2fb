/*
 * Pairs a preview width and height with a "WxH" text form used for storage; convertFromString
 * parses that form back, and equals and hashCode compare by value.
 */
package com.torterex.kewuyou.fast.module.ai;

import android.text.TextUtils;

import java.io.Serializable;

public class SFCameraPreviewSize implements Serializable {
    public static final SFCameraPreviewSize PreviewSize1280 = new SFCameraPreviewSize(1280, 720);
    public static final SFCameraPreviewSize PreviewSize1024 = new SFCameraPreviewSize(1024, 768);
    public static final SFCameraPreviewSize PreviewSize640 = new SFCameraPreviewSize(640, 480);

    public SFCameraPreviewSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int width;
    public int height;

    public String getString() {
        return width + "x" + height;
    }

    public static SFCameraPreviewSize convertFromString(String prefixSize) {
        // Null, empty, or text without "x" returns the shared 640x480 default.
        if (TextUtils.isEmpty(prefixSize) || !prefixSize.contains("x")) {
            return SFCameraConstants.Settings.SETTING_NORMAL_DEFAULT_CAMERA_RESOLUTION;
        }

        try {
            String[] array = prefixSize.split("x");
            // "1280x720" gives 1280 by 720 and "640x480x2" ignores the third part, while "640x"
            // throws on array[1] and "ax1" fails to parse; both are caught below and mapped to the
            // default.
            return new SFCameraPreviewSize(Integer.parseInt(array[0]), Integer.parseInt(array[1]));
        } catch (Exception e) {
            return SFCameraConstants.Settings.SETTING_NORMAL_DEFAULT_CAMERA_RESOLUTION;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SFCameraPreviewSize)) {
            return false;
        }
        SFCameraPreviewSize sfCameraPreviewSize = (SFCameraPreviewSize) obj;
        return width == sfCameraPreviewSize.width && height == sfCameraPreviewSize.height;
    }

    @Override
    public int hashCode() {
        // Equal sizes hash alike; 1280x720 gives 1280*32713+720 = 41873360.
        return width * 32713 + height;
    }

    @Override
    public String toString() {
        return getString();
    }
}
