/*
 * Plays the game's short sound effects through one SoundPool. The constructor releases the pool of
 * the clip held in GameUtils.clip, builds a game-audio pool of up to six streams, and starts
 * loading five raw clips, keeping the returned sample IDs. Each play method does nothing until the
 * load listener has set the loaded flag, then plays its sample at GameUtils.effect_volume on both
 * channels. Only the last-seconds sound loops, and its stream ID is kept so stopLastSeconds can
 * end it.
 */
package com.garnonor.brainexerciseaudio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.garnonor.brainexercisepro.R;
import com.garnonor.brainexerciseutils.GameUtils;

public class SoundClipUtils {

    /**
     * Set by the load listener when the first load completes, whichever sample that is, and never
     * reset. After that, every play method tries to play even if its own sample is still loading.
     */
    private boolean loaded;
    private int soundRight;
    private int soundWrong;
    private int soundLastSeconds;
    private int soundClick;
    private int bulletFire;
    private static final int MAX_STREAMS = 6;

    /**
     * Stream returned by the latest playLastSeconds call; a second call overwrites it, so only the
     * newest loop can be stopped.
     */
    private int lastSecondStreamID;
    private SoundPool soundPool;

    public SoundClipUtils(Context ctx) {
        // Every screen that makes a new clip puts it in GameUtils.clip, so the clip it replaces is
        // released here.
        if (GameUtils.clip != null)
            GameUtils.clip.soundPool.release();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttrib = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setAudioAttributes(audioAttrib).setMaxStreams(MAX_STREAMS);
            this.soundPool = builder.build();
        } else {
            soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
        }

        // When Sound Pool load complete.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool sound, int sampleId, int status) {
                loaded = true;
            }
        });

        soundRight = this.soundPool.load(ctx, R.raw.right,1);
        soundWrong = this.soundPool.load(ctx, R.raw.wrong,1);
        soundLastSeconds = this.soundPool.load(ctx, R.raw.last_seconds,1);
        soundClick = this.soundPool.load(ctx, R.raw.lazer_beep,1);
        bulletFire = this.soundPool.load(ctx, R.raw.bullet_sound,1);
    }

    public void playRight() {

        if(loaded) {
            float volume = GameUtils.effect_volume;
            soundPool.play(soundRight, volume, volume, 1, 0, 1f);
        }
    }

    public void playWrong() {

        if(loaded) {
            float volume = GameUtils.effect_volume;
            soundPool.play(soundWrong, volume, volume, 1, 0, 1f);
        }
    }

    public void playClick() {

        if(loaded) {
            float volume = GameUtils.effect_volume;
            soundPool.play(soundClick, volume, volume, 1, 0, 1f);
        }
    }

    public void playLastSeconds() {
        if(loaded) {
            float volume = GameUtils.effect_volume;
            // A loop count of -1 repeats the clip until stopLastSeconds stops this stream.
            lastSecondStreamID = soundPool.play(soundLastSeconds, volume, volume, 1, -1, 1f);
        }
    }

    public void playBulletFire() {
        if(loaded) {
            float volume = GameUtils.effect_volume;
            soundPool.play(bulletFire, volume, volume, 1, 0, 1f);
        }
    }

    public void stopLastSeconds() {
        soundPool.stop(lastSecondStreamID);
    }
}
