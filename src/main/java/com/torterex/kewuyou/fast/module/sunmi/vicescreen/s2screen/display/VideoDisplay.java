/*
 * A presentation subclass for video that adds nothing beyond BasePresentation.
 */
package com.torterex.kewuyou.fast.module.sunmi.vicescreen.s2screen.display;

import android.content.Context;
import android.view.Display;

import com.torterex.kewuyou.fast.module.sunmi.vicescreen.s2screen.BasePresentation;

/**
 * 副屏视频画面
 */
public class VideoDisplay extends BasePresentation {

    public VideoDisplay(Context outerContext, Display display) {
        super(outerContext, display);
    }
}
