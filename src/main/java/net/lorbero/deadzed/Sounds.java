/*
 * Plays one music track at a time through the shared bgSound field and keeps flags for whether
 * music and effects are on. backgroundSound picks a random track from the list and, when it
 * finishes, starts another random one. mainSound and gameOver replace the current track with a
 * looping menu track or a one-shot game-over track. The playing flag stops backgroundSound from
 * starting over a running background track; soundsOff, mainSound and gameOver clear it so the
 * background cycle can start again.
 */
package net.lorbero.deadzed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;

import java.util.Random;

public class Sounds {
    /**
     * Holds the single current music track. Each play method stops and disposes it before
     * replacing it.
     */
    private static Music bgSound = null;
    /**
     * Gates every music method here; effects is only stored and reported.
     */
    private static boolean sounds = true;
    private static boolean effects = true;

    private static String[] background_sounds = {
            "bg_0.mp3",
            "bg_1.mp3",
            "bg_2.mp3"
    };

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
        // Music is stopped before the flags change, while bgSound still refers to the running
        // track.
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
        if (onSounds() && !playing) {
            playing = true;
            stopAllSounds();
            Random r = new Random();
            // nextInt(3) gives 0, 1 or 2, one index per listed file.
            int sound = r.nextInt(background_sounds.length);
            bgSound = Gdx.audio.newMusic(Gdx.files.internal("sounds/background/" + background_sounds[sound]));
            // Not looping, so the completion listener fires and the next random track can start.
            bgSound.setLooping(false);
            bgSound.setVolume(0.2f);
            bgSound.play();
            bgSound.setOnCompletionListener(new Music.OnCompletionListener() {
                @Override
                public void onCompletion(Music music) {
                    // the finished track no longer counts as playing, so the next one can start
                    playing = false;
                    backgroundSound();
                }
            });
        }
    }

    public static void mainSound() {
        if (onSounds()) {
            // Clears the flag so a later backgroundSound call is not blocked by the track being
            // replaced here.
            playing = false;
            stopAllSounds();
            bgSound = Gdx.audio.newMusic(Gdx.files.internal("sounds/background/main.mp3"));
            bgSound.setLooping(true);
            bgSound.setVolume(0.5f);
            bgSound.play();
        }
    }

    public static void gameOver() {
        if (onSounds()) {
            playing = false;
            stopAllSounds();
            bgSound = Gdx.audio.newMusic(Gdx.files.internal("sounds/background/game_over.mp3"));
            bgSound.setLooping(false);
            bgSound.setVolume(1f);
            bgSound.play();
        }
    }
}
