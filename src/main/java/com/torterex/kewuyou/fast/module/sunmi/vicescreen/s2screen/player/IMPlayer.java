package com.torterex.kewuyou.fast.module.sunmi.vicescreen.s2screen.player;

/**
 * 副屏视频播放器
 */
public interface IMPlayer {

    /**
     * @param url      视频地址或本地路径
     * @param startPos 开始播放的位置（毫秒）
     */
    void setSource(String url, int startPos);

    void onResume();

    void onPause();

    boolean isPlaying();
}
