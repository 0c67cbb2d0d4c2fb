package com.torterex.kewuyou.fast;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.io.File;

/**
 * MMKV's store is a native library built for Android devices only; on the host JVM it cannot load.
 * This shadow (registered in robolectric.properties) lets MMKVUtil.initConfig (called by the login)
 * create the root directory and get the default instance, as on a device.
 */
@Implements(MMKV.class)
public class ShadowMMKV {
    @Implementation
    protected static String initialize(Context context, String rootDir) {
        new File(rootDir).mkdirs();
        return rootDir;
    }

    @Implementation
    protected static MMKV defaultMMKV() {
        return Shadow.newInstanceOf(MMKV.class);
    }
}
