/*
 * Wraps a single looping MediaPlayer. Two flags track its state: mPrepared records that async
 * preparation finished, and mWantPlay records the last onResume or onPause request. Whichever of
 * preparation or onResume happens second actually starts playback.
 */
package com.torterex.kewuyou.fast.module.sunmi.vicescreen.s2screen.player;

import android.media.MediaPlayer;

/**
 * 用系统 MediaPlayer 在 MinimalDisplay 上循环播放视频。setSource 后异步准备，准备好且已 onResume 时开始播放。
 */
public class MPlayer implements IMPlayer {

    private final MediaPlayer mPlayer = new MediaPlayer();
    private MinimalDisplay mDisplay;
    private IMPlayListener mListener;
    /**
     * False from setSource until the prepared callback runs, which keeps start and pause off an
     * unprepared player.
     */
    private boolean mPrepared;
    /**
     * Lets onResume called before preparation finishes still start playback once the player is
     * ready.
     */
    private boolean mWantPlay;
    private int mStartPos;

    public MPlayer() {
        mPlayer.setLooping(true);
        // Every preparation seeks to the stored start position, then starts only if onResume was
        // the last request.
        mPlayer.setOnPreparedListener(mp -> {
            mPrepared = true;
            mp.seekTo(mStartPos);
            if (mWantPlay) {
                mp.start();
                if (mListener != null) mListener.onStart(this);
            }
        });
        mPlayer.setOnCompletionListener(mp -> {
            if (mListener != null) mListener.onComplete(this);
        });
    }

    public void setDisplay(MinimalDisplay display) {
        this.mDisplay = display;
    }

    public void setPlayListener(IMPlayListener listener) {
        this.mListener = listener;
    }

    @Override
    public void setSource(String url, int startPos) {
        try {
            mPrepared = false;
            mStartPos = startPos;
            // reset returns the player to its idle state so a new data source can be set, and it
            // also clears looping, so looping is set again right after.
            mPlayer.reset();
            mPlayer.setLooping(true);
            mPlayer.setDataSource(url);
            // The display must be set before setSource; a later setDisplay does not reach a source
            // already loaded.
            if (mDisplay != null) mPlayer.setDisplay(mDisplay.getHolder());
            mPlayer.prepareAsync();
        } catch (Exception e) {
            // On failure mPrepared stays false, so onResume and onPause will not touch the player.
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        mWantPlay = true;
        // Guards against starting twice and fires onResume only when playback actually resumes.
        if (mPrepared && !mPlayer.isPlaying()) {
            mPlayer.start();
            if (mListener != null) mListener.onResume(this);
        }
    }

    @Override
    public void onPause() {
        mWantPlay = false;
        if (mPrepared && mPlayer.isPlaying()) {
            mPlayer.pause();
            if (mListener != null) mListener.onPause(this);
        }
    }

    @Override
    public boolean isPlaying() {
        // Reports false until prepared, so the MediaPlayer is not queried before it is ready.
        return mPrepared && mPlayer.isPlaying();
    }

    public void setVolume(float volume) {
        mPlayer.setVolume(volume, volume);
    }
}
