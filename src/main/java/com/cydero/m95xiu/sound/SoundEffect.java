package com.cydero.m95xiu.sound;

import android.media.SoundPool;

/**
 * One sound loaded into a SoundPool (see SoundLoader). Volumes are given in percent (0-100).
 */
public class SoundEffect {

    private final SoundPool soundPool;
    private final int soundId;
    private int streamId;

    public SoundEffect(SoundPool soundPool, int soundId) {
        this.soundPool = soundPool;
        this.soundId = soundId;
    }

    /** Plays once at the volume; the stream is kept so it can be resumed. */
    public void play(float volume) {
        float v = volume / 100f;
        streamId = soundPool.play(soundId, v, v, 1, 0, 1f);
    }

    /** Plays at the volume with a higher priority, over the other sounds. */
    public void boost(float volume) {
        float v = volume / 100f;
        streamId = soundPool.play(soundId, v, v, 2, 0, 1f);
    }

    public void pause() {
        if (streamId != 0) {
            soundPool.pause(streamId);
        }
    }

    public void stop() {
        if (streamId != 0) {
            soundPool.stop(streamId);
            streamId = 0;
        }
    }

    public void resume() {
        if (streamId != 0) {
            soundPool.resume(streamId);
        }
    }

    public void release() {
        stop();
        soundPool.unload(soundId);
    }
}
