/*
 * Exposes the SurfaceHolder of a SurfaceView so MPlayer can render video into it.
 */
package com.torterex.kewuyou.fast.module.sunmi.vicescreen.s2screen.player;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * 视频画在其上的 SurfaceView
 */
public class MinimalDisplay {

    private final SurfaceView mSurfaceView;

    public MinimalDisplay(SurfaceView surfaceView) {
        this.mSurfaceView = surfaceView;
    }

    public SurfaceHolder getHolder() {
        return mSurfaceView.getHolder();
    }
}
