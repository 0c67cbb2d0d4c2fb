/*
 * Callbacks an IMPlayer fires as playback starts, resumes, pauses or completes.
 */
package com.torterex.kewuyou.fast.module.sunmi.vicescreen.s2screen.player;

/**
 * 播放状态回调
 */
public interface IMPlayListener {
    void onStart(IMPlayer player);

    void onResume(IMPlayer player);

    void onPause(IMPlayer player);

    void onComplete(IMPlayer player);
}
