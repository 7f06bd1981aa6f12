/*
 * Loads sound files from the app's assets into one shared SoundPool and wraps each returned sound
 * id in a SoundEffect.
 */
package com.cydero.m95xiu.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;

public class SoundLoader {
	private AssetManager assets;
	private SoundPool soundPool;
	public SoundLoader(Context context){
		assets = context.getAssets();
		// Allows up to 30 sounds to play at once on the music stream, with source quality 0.
		soundPool = new SoundPool(30, AudioManager.STREAM_MUSIC, 0);
	}
	
	public SoundEffect load(String path){
		// Returns null when the asset cannot be opened. SoundPool loads in the background, so the
		// id may name a sound that is not yet ready to play.
		SoundEffect sound=null;
		try {
			AssetFileDescriptor descriptor = assets.openFd(path);
			// The second argument is the load priority.
			int sId = soundPool.load(descriptor,0);
			sound = new SoundEffect(soundPool, sId);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sound;
	}
}
