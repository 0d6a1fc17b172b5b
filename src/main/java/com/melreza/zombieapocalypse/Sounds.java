/*
 * Holds one Music object at a time, which plays shuffled in-game tracks, a looping menu track or a
 * one-shot game-over track. Each new track stops and disposes the previous one first. The playing
 * flag stops backgroundSound from starting a second track; mainSound and gameOver clear it, so a
 * later backgroundSound call starts a fresh track.
 */
package com.melreza.zombieapocalypse;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;

import java.util.Random;

public class Sounds {
	private static Music bgSound = null;
	private static boolean sounds = true;
	private static boolean effects = true;
	private static String[] background_sounds = new String[]{"bg_0.mp3", "bg_1.mp3", "bg_2.mp3"};
	private static boolean playing = false;
	
	public static boolean onSounds() {
		return sounds;
	}
	public static boolean onEffects() {
		return effects;
	}
	
	public static void soundsOn() {
		sounds = true;
		backgroundSound();
	}
	public static void soundsOff() {
		// The music stops before the flag is cleared, so nothing keeps sounding while muted.
		stopAllSounds(); 
		sounds = false;
		playing = false;
	}
	public static void effectsOn() {
		effects = true;
	}
	public static void effectsOff() {
		effects = false;
	}
	
	public static void stopAllSounds() {
		if (bgSound != null) {
			bgSound.stop();
			bgSound.dispose();
		}
	}
	
	public static void backgroundSound() {
		// Returns early while muted or while a track is running, so calling it again on each scene
		// load does not restart the music.
		if (!onSounds() || playing) return;
		playing = true;
		stopAllSounds();
		

		Random r = new Random();
		
		// Picks index 0, 1 or 2, so the same track can play twice in a row.
		int sound = r.nextInt(background_sounds.length);
		bgSound = Gdx.audio.newMusic(Gdx.files.internal("sounds/background/"+background_sounds[sound]));
		
		// Looping stays off so the completion listener fires and picks the next track.
		bgSound.setLooping(false);
		bgSound.setVolume(0.2f);
		bgSound.play();
		
		bgSound.setOnCompletionListener(new Music.OnCompletionListener() {
			@Override
			public void onCompletion(Music pMusic) {
				// the finished track no longer counts as playing, so the next one can start
				playing = false;
				backgroundSound();
			}
		});
	}

	public static void mainSound() {
		if (!onSounds()) return;
		// Clearing playing lets a later backgroundSound call start a new track.
		playing = false;
		stopAllSounds();
		
		bgSound = Gdx.audio.newMusic(Gdx.files.internal("sounds/background/main.mp3"));
		bgSound.setLooping(true);
		bgSound.setVolume(0.5f);
		bgSound.play();
	}
	
	public static void gameOver() {
		if (!onSounds()) return;
		playing = false;
		stopAllSounds();
		
		bgSound = Gdx.audio.newMusic(Gdx.files.internal("sounds/background/game_over.mp3"));
		
		bgSound.setLooping(false);
		bgSound.setVolume(1f);
		bgSound.play();
	}
}
