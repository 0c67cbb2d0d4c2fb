/*
 * A process-wide singleton for audio feedback: spoken text through the system TextToSpeech, sound
 * files through MediaPlayer, and short tones through ToneGenerator. get creates it on the first
 * call with the app context. speak queues each text behind the ones already pending. Each
 * playVoice call uses a new player that releases itself, so several sounds can overlap.
 */
package com.torterex.kewuyou.fast.module.tts;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.ToneGenerator;
import android.net.Uri;
import android.speech.tts.TextToSpeech;

import com.torterex.kewuyou.fast.app.App;

import java.util.Locale;

/**
 * 语音播报：speak 用系统 TextToSpeech 念出金额与提示，playVoice 播放声音文件，beep / error 为提示音
 */
public class SpeechUtils {

    /**
     * Created lazily in get, under the class lock.
     */
    private static SpeechUtils instance;
    private final Context mContext;
    private TextToSpeech mTts;
    private final ToneGenerator mToneGenerator;

    private SpeechUtils(Context context) {
        mContext = context;
        // mTts is read inside the listener when the engine reports its status. Chinese is set only
        // on SUCCESS; otherwise the engine keeps its default language.
        mTts = new TextToSpeech(context, status -> {
            if (status == TextToSpeech.SUCCESS) {
                mTts.setLanguage(Locale.CHINA);
            }
        });
        // Tones play on the music stream at full generator volume, so the media volume decides how
        // loud they are.
        mToneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
    }

    public static synchronized SpeechUtils get() {
        if (instance == null) {
            instance = new SpeechUtils(App.getContext());
        }
        return instance;
    }

    public void speak(String text) {
        // QUEUE_ADD appends instead of interrupting. The current time in milliseconds serves as
        // the utterance id.
        mTts.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(System.currentTimeMillis()));
    }

    public void playVoice(int rawId) {
        start(MediaPlayer.create(mContext, rawId));
    }

    public void playVoice(Uri uri) {
        start(MediaPlayer.create(mContext, uri));
    }

    private void start(MediaPlayer player) {
        // 声音文件不存在时 create 返回 null，不播放
        if (player == null) return;
        // The player releases itself when playback ends, so the caller keeps no reference.
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }

    public void beep() {
        // A 150 ms beep. error() plays a 300 ms negative tone on the same generator.
        mToneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
    }

    public void error() {
        mToneGenerator.startTone(ToneGenerator.TONE_PROP_NACK, 300);
    }
}
