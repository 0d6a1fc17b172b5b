/*
 * Drives a whole Launcher under Robolectric: each test starts from a freshly built game on the
 * main menu, then clicks screen points, drags the aim, holds keys and steps frames through
 * Headless. It checks the static state in Launcher, Scene, Profile and Store, along with HUD
 * labels and item visibility. Because that state is static, tests set it directly (level, coins,
 * life, guns) and reset counters such as Scene.gameOvers and Store.videosCount before acting.
 * Stored profile values are checked through Headless.awaitDb rather than at once, and work posted
 * for the next frame is checked after one more frame. Level 1 has seven enemies and level 2 has
 * one, which many tests use to tell which level loaded.
 */
package com.melreza.zombieapocalypse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.AnimationState;
import com.melreza.zombieapocalypse.actors.BigZombie;
import com.melreza.zombieapocalypse.actors.DedamotynuliZombie;
import com.melreza.zombieapocalypse.actors.FrogieZombie;
import com.melreza.zombieapocalypse.actors.Gun1;
import com.melreza.zombieapocalypse.actors.Gun2;
import com.melreza.zombieapocalypse.actors.Gun5;
import com.melreza.zombieapocalypse.actors.HardZombie;
import com.melreza.zombieapocalypse.actors.MotoZombie;
import com.melreza.zombieapocalypse.actors.Zombie;
import com.melreza.zombieapocalypse.actors.abs.Enemy;
import com.melreza.zombieapocalypse.profile.Profile;
import com.overlap2d.extensions.spine.SpineObjectComponent;
import com.uwsoft.editor.renderer.components.MainItemComponent;
import com.uwsoft.editor.renderer.components.TransformComponent;
import com.uwsoft.editor.renderer.components.label.LabelComponent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import support.Headless;

/**
 * The game loop: the Launcher built as AndroidLauncher builds it, on libGDX's
 * headless backend, with touches and keys through Gdx.input.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLoopTest {
    /**
     * The launcher under test, rebuilt before each test; most of what the tests read is static on
     * Launcher, Scene and Profile rather than held by this object.
     */
    Launcher game;
    /**
     * Counts showInterstitial calls on the AdMob subclass below, and it is never reset, so tests
     * compare it with a value taken just before acting.
     */
    int interstitials;

    @Before
    public void startGame() throws Exception {
        Activity activity = Headless.activity();
        // Cleared so the wait below passes only once this launch has set its AdColony, not on one
        // left by an earlier test.
        Launcher.adcolony = null;
        // The AdMob subclass counts each interstitial and still calls the real showInterstitial,
        // so ad behaviour under test is unchanged.
        game = new Launcher(new com.melreza.zombieapocalypse.Profile(activity), new AdMob(activity) {
            @Override
            public void showInterstitial() {
                interstitials++;
                super.showInterstitial();
            }
        }, new AdColony(activity, true));
        // The game is started only after the AdColony static is set, the same condition
        // AndroidLauncherTest polls for.
        Headless.await(() -> Launcher.adcolony != null);
        Headless.start(game);
    }

    /**
     * Looks an item up by identifier in the currently loaded scene's engine; price() treats a null
     * result as the item being absent.
     */
    Entity find(String id) {
        return Headless.find(Launcher.loader.getEngine(), id);
    }

    TransformComponent transform(String id) {
        return find(id).getComponent(TransformComponent.class);
    }

    /**
     * The main menu's new-game point; tests show it resets coins to 500 and the level to 1, and
     * loads level one's seven enemies.
     */
    void newGame() {
        Headless.click(game, 200, 140);
    }

    /**
     * The level is set before the resume click at (500, 140) because that click loads whatever
     * Profile.level holds.
     */
    void resume(int level) {
        Profile.level = level;
        Headless.click(game, 500, 140);
    }

    /** Drags the aim's centre from its start (800, 280) to a world point. */
    void moveAim(float x, float y) {
        // The first touch must land on the aim's start for the drag to pick it up, and one frame
        // per step lets the game see the press and then the move before release.
        Headless.input.touch(0, 800, 280);
        Headless.frames(game, 1);
        Headless.input.touch(0, x, y);
        Headless.frames(game, 1);
        Headless.input.release(0);
    }

    /**
     * Holds SPACE for the given frames, then runs one released frame; a shot fires on the first
     * held frame and again every 60, so fire(1) is one shot and fire(61) two.
     */
    void fire(int frames) {
        Headless.input.hold(Keys.SPACE, true);
        Headless.frames(game, frames);
        Headless.input.hold(Keys.SPACE, false);
        Headless.frames(game, 1);
    }

    @Test
    public void loadsTheMainMenuWithItsMusic() {
        assertNotNull(find("new_game"));
        assertNotNull(find("resume"));
        assertNotNull(find("store"));
        assertEquals("main.mp3", Headless.music.name);
        assertTrue(Headless.music.playing);
    }

    @Test
    public void newGameResetsProgressAndLoadsLevelOne() throws Exception {
        Headless.awaitDb(() -> Launcher.profile.getLevel() == 1);
        // The stored and static progress are both moved away from their defaults so the asserts
        // can show new game resetting each of them.
        Launcher.profile.saveLevel(7);
        Headless.awaitDb(() -> Launcher.profile.getLevel() == 7);
        Profile.coins = 5;
        Profile.level = 7;
        newGame();
        // Coins 500, level 1 and seven enemies are the fresh-start values; the stored level and
        // gun list [1] arrive later, hence awaitDb.
        assertEquals(500, Profile.coins);
        assertEquals(1, Profile.level);
        assertEquals(7, Launcher.enemies.size());
        Headless.awaitDb(() -> Launcher.profile.getLevel() == 1 && Launcher.profile.getGunList().equals(Arrays.asList(1)));
    }

    @Test
    public void resumeLoadsTheLevelSavedBeforeTheStart() throws Exception {
        // Saved before a second startGame, so the new Launcher reads level 2 at its start and the
        // resume click loads it without the test setting Profile.level.
        Launcher.profile.saveLevel(2);
        Headless.awaitDb(() -> Launcher.profile.getLevel() == 2);
        startGame();
        Headless.click(game, 500, 140);
        assertEquals(1, Launcher.enemies.size());
        assertEquals("KILLED 0/1", Scene.killedLabel.getText().toString());
    }

    @Test
    public void levelFillsItsHudAndItsEnemiesWalkInAndHitTheHome() {
        newGame();
        // Level one's HUD starts at a 12-round magazine, 0 of 7 killed, 500 coins and 1000 life.
        assertEquals("12/12", Scene.bulletsLabel.getText().toString());
        assertEquals("KILLED 0/7", Scene.killedLabel.getText().toString());
        assertEquals("500", Scene.coinsLabel.getText().toString());
        assertEquals("1000", Scene.myLife.getText().toString());
        Headless.TestMusic track = Headless.music;
        assertTrue(track.name.startsWith("bg_") && track.playing);
        // Completing the background track must dispose it and start a different bg_ track, so
        // music continues through the level.
        track.complete();
        assertTrue(track.disposed);
        assertNotSame(track, Headless.music);
        assertTrue(Headless.music.name.startsWith("bg_") && Headless.music.playing);
        ArrayList<Class<?>> kinds = new ArrayList<>();
        // Enemy order in level one: index 0 is the Zombie used below, and index 2 is the BigZombie
        // used by headShotsKillOnlyEnemiesThatAllowThem.
        for (Enemy e : Launcher.enemies) kinds.add(e.getClass());
        assertEquals(Arrays.asList(Zombie.class, Zombie.class, BigZombie.class, HardZombie.class, MotoZombie.class, FrogieZombie.class, DedamotynuliZombie.class), kinds);
        Enemy zombie = Launcher.enemies.get(0);
        assertEquals(20, zombie.getLife());
        assertEquals(10, zombie.getDamage());
        assertEquals(760, zombie.getPosition(), 0);

        // Within six frames the first zombie reaches the home and hits once for its damage of 10
        // (1000 - 10 = 990), and ten more frames leave life at 990.
        Headless.frames(game, 6);
        assertTrue(transform("zombie_0").x >= 760);
        assertEquals(990, Profile.life);
        assertEquals("990", Scene.myLife.getText().toString());
        Headless.frames(game, 10);
        assertEquals("990", Scene.myLife.getText().toString());
    }

    @Test
    public void aimedShotsHitAndAHeadShotKillsAndPays() {
        newGame();
        Enemy zombie = Launcher.enemies.get(0);
        Entity entity = zombie.getEntity();
        // From the aim's start, the first shot hits zombie_0 without killing it: its 20 life drops
        // by 10 and one round leaves the magazine.
        fire(1);
        assertEquals(10, zombie.getLife());
        assertEquals("11/12", Scene.bulletsLabel.getText().toString());

        // Aims at the head band measured in enemyHitTellsMissBodyAndHead: 50 right of the zombie's
        // x, at y 180 + 195.
        moveAim(transform("zombie_0").x + 50, 180 + 195);
        // A second pointer pressing (1000, 900) fires instead of SPACE; the head shot kills and
        // pays 90 coins, taking 500 to 590.
        Headless.input.touch(1, 1000, 900);
        Headless.frames(game, 1);
        Headless.input.release(1);
        assertTrue(zombie.isDead());
        assertEquals(590, Profile.coins);
        assertEquals("590", Scene.coinsLabel.getText().toString());
        assertEquals("KILLED 1/7", Scene.killedLabel.getText().toString());
        // Forty frames later the dead zombie's entity has been removed from the engine, not just
        // marked dead.
        Headless.frames(game, 40);
        assertFalse(Launcher.loader.getEngine().getEntities().contains(entity, true));
    }

    @Test
    public void clearedLevelShowsAnAdSavesTheNextLevelAndOpensTheStore() throws Exception {
        Headless.awaitDb(() -> Launcher.profile.getLevel() == 1);
        resume(2);
        int shown = interstitials;
        // One shot from the aim's start clears level 2's single enemy, which shows one
        // interstitial.
        fire(1);
        assertEquals(shown + 1, interstitials);
        // The level advance is posted rather than done at once: Profile.level stays 2 until a
        // frame runs the posted work, then reads 3 with the store loaded.
        Headless.await(() -> !Headless.posted.isEmpty());
        assertEquals(2, Profile.level);
        Headless.frames(game, 1);
        assertEquals(3, Profile.level);
        assertNotNull(find("buy_gun"));
        Headless.awaitDb(() -> Launcher.profile.getLevel() == 3);
    }

    @Test
    public void reloadRefillsTheMagazineOnRAndWhenEmpty() {
        resume(2);
        // Aiming at (300, 880) keeps shots off level 2's only enemy, since one hit would clear the
        // level and end the test's magazine checks.
        moveAim(300, 880);
        fire(1);
        assertEquals("11/12", Scene.bulletsLabel.getText().toString());
        // The reload started by R has not finished after 20 frames but has after 60 in all.
        Headless.input.tap(Keys.R);
        Headless.frames(game, 20);
        assertEquals("11/12", Scene.bulletsLabel.getText().toString());
        Headless.frames(game, 40);
        assertEquals("12/12", Scene.bulletsLabel.getText().toString());

        // Held fire empties the magazine with 12 shots at frames 0, 60, ..., 660, that is 11 * 60
        // + 1 frames, and the empty magazine refills within 60 more frames without R.
        Headless.input.hold(Keys.SPACE, true);
        Headless.frames(game, 11 * 60 + 1);
        assertEquals("0/12", Scene.bulletsLabel.getText().toString());
        Headless.frames(game, 60);
        assertEquals("12/12", Scene.bulletsLabel.getText().toString());
    }

    @Test
    public void aGunThatWaitsForItsShotLeavesNoListenerBehind() throws Exception {
        resume(2);
        // Adds owned entry 2 and switches to it with DPAD_RIGHT; its magazine holds 7, and 81 held
        // frames fire three times, leaving 4/7.
        Profile.guns.add(2);
        Headless.input.tap(Keys.DPAD_RIGHT);
        Headless.frames(game, 1);
        moveAim(300, 880);
        fire(81);
        assertEquals("4/7", Scene.bulletsLabel.getText().toString());
        Headless.frames(game, 10);
        // Reads the Spine AnimationState's private listeners field by reflection; after the shots
        // and ten settling frames, the gun's state must hold no listener.
        Field listeners = AnimationState.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        assertEquals(0, ((Array<?>) listeners.get(find("gun").getComponent(SpineObjectComponent.class).state)).size);
    }

    @Test
    public void aButtonHeldWhileItsSceneGoesBlocksNoOtherButton() {
        resume(2);
        // The pause point is pressed and the main scene loaded before release, so the press ends
        // in a scene its button no longer belongs to, and the new-game click after must still load
        // level one.
        Headless.input.touch(0, 1540, 900);
        Headless.frames(game, 1);
        Launcher.loadScene(Launcher.MAIN_SCENE);
        Headless.frames(game, 1);
        Headless.input.release(0);
        newGame();
        assertEquals(7, Launcher.enemies.size());
    }

    @Test
    public void weaponSwitchesToTheNextOwnedGunByKeyAndByItem() {
        newGame();
        // Owning entry 3 makes DPAD_RIGHT switch to a 30-round gun, and the item at (1540, 60)
        // moves on to the next owned gun, wrapping back to the 12-round one.
        Profile.guns.add(3);
        Headless.input.tap(Keys.DPAD_RIGHT);
        Headless.frames(game, 1);
        assertEquals("30/30", Scene.bulletsLabel.getText().toString());
        Headless.click(game, 1540, 60);
        assertEquals("12/12", Scene.bulletsLabel.getText().toString());
    }

    @Test
    public void enemyHitTellsMissBodyAndHead() {
        resume(2);
        Enemy zombie = Launcher.enemies.get(0);
        float x = transform("zombie_0").x;
        // hit returns 0 for a miss, 1 for the body and 2 for the head; with the base at y 180, y
        // 280 is body, 375 is head and 385 is above it, so the head band ends between 195 and 205
        // above the base, and x - 10 misses to the left.
        assertEquals(0, zombie.hit(new Vector2(x - 10, 280)));
        assertEquals(1, zombie.hit(new Vector2(x + 50, 180 + 100)));
        assertEquals(2, zombie.hit(new Vector2(x + 50, 180 + 195)));
        assertEquals(0, zombie.hit(new Vector2(x + 50, 180 + 205)));
    }

    @Test
    public void headShotsKillOnlyEnemiesThatAllowThem() {
        newGame();
        // Twenty frames let the BigZombie move in; a head shot on it leaves it alive with 30 life,
        // unlike the Zombie that a head shot kills.
        Headless.frames(game, 20);
        Enemy big = Launcher.enemies.get(2);
        moveAim(transform("bigzombie_0").x + 50, 600 + 195);
        fire(1);
        assertEquals(30, big.getLife());
        assertFalse(big.isDead());
    }

    @Test
    public void nextGunGoesThroughOwnedGunsAndWraps() {
        newGame();
        // Owned entries 1, 3 and 5 give Gun1, Gun2 and Gun5 in turn, Guns(1) starts on Gun1, and
        // nextGun after the last wraps back to Gun1.
        Profile.guns = new ArrayList<>(Arrays.asList(1, 3, 5));
        Guns guns = new Guns(1);
        assertTrue(guns.getGun() instanceof Gun1);
        assertTrue(guns.nextGun() instanceof Gun2);
        assertTrue(guns.nextGun() instanceof Gun5);
        assertTrue(guns.nextGun() instanceof Gun1);
    }

    @Test
    public void firingHeldFiresEveryShootInterval() {
        resume(2);
        moveAim(300, 880);
        // 61 held frames fire at frames 0 and 60: 12 - 2 = 10.
        fire(61);
        assertEquals("10/12", Scene.bulletsLabel.getText().toString());
    }

    @Test
    public void aimStaysInsideTheWorld() {
        resume(2);
        // A drag far past the right edge leaves the aim's transform at exactly (780, 380), the
        // clamped position.
        moveAim(1700, 400);
        assertEquals(780, transform("aim").x, 0);
        assertEquals(380, transform("aim").y, 0);
    }
    /**
     * Clicks pause and runs 35 frames, enough for the intro that keeps the pause buttons hidden at
     * 5 frames but shows them by 35.
     */
    void openPause() {
        Headless.click(game, 1540, 900);
        Headless.frames(game, 35);
    }

    boolean visible(String id) {
        return find(id).getComponent(MainItemComponent.class).visible;
    }

    @Test
    public void gameOverResetsPlaysItsMusicAndGoesHome() throws Exception {
        // Awaiting level 1 first lets the level-2 save below be the write that awaitDb sees.
        Headless.awaitDb(() -> Launcher.profile.getLevel() == 1);
        resume(2);
        Launcher.profile.saveLevel(2);
        Headless.awaitDb(() -> Launcher.profile.getLevel() == 2);
        Scene.gameOvers = 0;
        int shown = interstitials;
        // Life 5 is below one zombie hit of 10, so the first hit within 100 frames ends the game.
        Profile.life = 5;
        Headless.frames(game, 100);
        // Game over leaves the state PAUSED, shows an interstitial since gameOvers was reset to 0,
        // plays game_over.mp3, and resets level to 1 and life to 1000, both statically and in
        // storage.
        assertEquals(Launcher.STATE.PAUSED, Launcher.state);
        assertEquals(shown + 1, interstitials);
        assertEquals("game_over.mp3", Headless.music.name);
        assertEquals(1, Profile.level);
        assertEquals(1000, Profile.life);
        Headless.awaitDb(() -> Launcher.profile.getLevel() == 1);
        // The home and try_again buttons appear only after 35 frames; home at (600, 340) returns
        // to the main menu and sets RUNNING.
        assertFalse(visible("home"));
        Headless.frames(game, 35);
        assertTrue(visible("home") && visible("try_again"));
        Headless.click(game, 600, 340);
        assertNotNull(find("store"));
        assertEquals(Launcher.STATE.RUNNING, Launcher.state);
    }

    @Test
    public void gameOverTryAgainLoadsLevelOne() {
        resume(2);
        // Damage of 2000 exceeds the full 1000 life, so the game ends at once without waiting for
        // enemies.
        Scene.damage(2000);
        Headless.frames(game, 35);
        // Try again at (1000, 340) loads level one, not the level 2 that was running.
        Headless.click(game, 1000, 340);
        assertEquals(7, Launcher.enemies.size());
        assertEquals(Launcher.STATE.RUNNING, Launcher.state);
    }

    @Test
    public void gameOverShowsAnInterstitialTheFirstOfEveryThreeTimes() {
        resume(2);
        Scene.gameOvers = 0;
        int shown = interstitials;
        // Four game overs from a count of 0 show two interstitials, on the first and the fourth:
        // one in every three, starting with the first.
        for (int i = 0; i < 4; i++) Scene.damage(2000);
        assertEquals(shown + 2, interstitials);
    }

    @Test
    public void pauseShowsItsButtonsAfterItsIntroTogglesSoundsAndResumes() {
        resume(2);
        // Pause sets PAUSED at once but hides its buttons through about 35 frames of intro.
        Headless.click(game, 1540, 900);
        assertEquals(Launcher.STATE.PAUSED, Launcher.state);
        Headless.frames(game, 5);
        assertFalse(visible("resume"));
        Headless.frames(game, 30);
        assertTrue(visible("resume") && visible("home") && visible("try_again") && visible("new_game"));

        // Each icon shows the other setting: sound_off is visible while sound is on, (650, 250)
        // toggles both the setting and the music, and (950, 250) does the same for effects.
        assertTrue(visible("sound_off") && !visible("sound_on"));
        Headless.click(game, 650, 250);
        assertFalse(Sounds.onSounds());
        assertFalse(Headless.music.playing);
        assertTrue(visible("sound_on") && !visible("sound_off"));
        Headless.click(game, 650, 250);
        assertTrue(Sounds.onSounds());
        assertTrue(Headless.music.playing);

        Headless.click(game, 950, 250);
        assertFalse(Sounds.onEffects());
        assertTrue(visible("effects_on") && !visible("effects_off"));
        Headless.click(game, 950, 250);
        assertTrue(Sounds.onEffects());

        // Resume at (800, 640) keeps PAUSED through the 35-frame exit, and only then sets RUNNING
        // and removes the pause items.
        Headless.click(game, 800, 640);
        assertEquals(Launcher.STATE.PAUSED, Launcher.state);
        Headless.frames(game, 35);
        assertEquals(Launcher.STATE.RUNNING, Launcher.state);
        assertNull(find("resume"));
    }

    @Test
    public void pauseHomeGoesToTheMenuAfterItsExit() {
        resume(2);
        openPause();
        // Home at (800, 540) also waits for the pause exit: the main menu's store button appears
        // only after 35 frames.
        Headless.click(game, 800, 540);
        assertNull(find("store"));
        Headless.frames(game, 35);
        assertNotNull(find("store"));
        assertEquals(Launcher.STATE.RUNNING, Launcher.state);
    }

    @Test
    public void pauseTryAgainAndNewGameRestartAtLevelOne() {
        resume(2);
        openPause();
        // Try again at (800, 440) and new game at (800, 340) both load level one's seven enemies
        // after the exit, and new game also puts the coins, set to 5, back to 500.
        Headless.click(game, 800, 440);
        Headless.frames(game, 35);
        assertEquals(7, Launcher.enemies.size());
        assertEquals(Launcher.STATE.RUNNING, Launcher.state);

        Profile.coins = 5;
        openPause();
        Headless.click(game, 800, 340);
        Headless.frames(game, 35);
        assertEquals(500, Profile.coins);
        assertEquals(7, Launcher.enemies.size());
        assertEquals(Launcher.STATE.RUNNING, Launcher.state);
    }

    void openStore() {
        // The main menu's store point; a newly opened store shows no gun price until it is
        // browsed.
        Headless.click(game, 800, 140);
    }

    String price() {
        Entity price = find("price");
        // Returns null when the scene has no price item, the store's state before any browsing.
        return price == null ? null : price.getComponent(LabelComponent.class).getText().toString();
    }

    String label(String id) {
        return find(id).getComponent(LabelComponent.class).getText().toString();
    }

    @Test
    public void storeBrowsesAndBuysTheShownGun() throws Exception {
        Headless.awaitDb(() -> Launcher.profile.getLevel() == 1);
        openStore();
        assertNull(price());
        assertFalse(visible("buy_gun"));
        // One step right at (1400, 440) shows a 300 gun, two steps left at (200, 440) show a 2100
        // gun, and two steps right return to the 300 gun, so browsing wraps.
        Headless.click(game, 1400, 440);
        assertEquals("300", price());
        assertTrue(visible("buy_gun"));
        Headless.click(game, 200, 440);
        Headless.click(game, 200, 440);
        assertEquals("2100", price());
        Headless.click(game, 1400, 440);
        Headless.click(game, 1400, 440);

        // Buying at (1400, 140) takes 500 - 300 = 200 coins, adds gun 2 and hides buy_gun since it
        // is now owned.
        Headless.click(game, 1400, 140);
        assertEquals(200, Profile.coins);
        assertEquals("200", label("my_coins"));
        assertTrue(Profile.guns.contains(2));
        assertFalse(visible("buy_gun"));
        Headless.awaitDb(() -> Launcher.profile.getGunList().contains(2));
    }

    @Test
    public void storeRefusesAGunTooDear() throws Exception {
        openStore();
        // Two steps right show gun 3, which 500 coins do not cover, so the buy changes neither
        // coins nor guns and scales the coin label to 1.2; a posted task sets it back to 1 on the
        // next frame.
        Headless.click(game, 1400, 440);
        Headless.click(game, 1400, 440);
        Headless.click(game, 1400, 140);
        assertEquals(500, Profile.coins);
        assertFalse(Profile.guns.contains(3));
        LabelComponent coins = find("my_coins").getComponent(LabelComponent.class);
        assertEquals(1.2f, coins.fontScaleX, 0);
        Headless.await(() -> !Headless.posted.isEmpty());
        Headless.frames(game, 1);
        assertEquals(1f, coins.fontScaleX, 0);
    }

    @Test
    public void storeSellsStrengthWithinMaxLifeAndCoins() {
        // With life 900 against max life 1000, the offer is the missing 100 strength for 100
        // coins; after buying at (200, 140), life is full, coins are 400 and the offer is +0 for
        // 0.
        Profile.life = 900;
        openStore();
        assertEquals("GET\n+100 STRENGTH\nPRICE - 100", label("home_text"));
        Headless.click(game, 200, 140);
        assertEquals(1000, Profile.life);
        assertEquals(400, Profile.coins);
        assertEquals("GET\n+0 STRENGTH\nPRICE - 0", label("home_text"));

        // Back home and into the store again: with life 500 but only 40 coins, the offer is capped
        // by coins to +40 for 40, one coin per point.
        Headless.click(game, 200, 840);
        Profile.life = 500;
        Profile.coins = 40;
        openStore();
        assertEquals("GET\n+40 STRENGTH\nPRICE - 40", label("home_text"));
    }

    @Test
    public void storePaysForThreeRewardedVideosAtMost() {
        // The video count is static and is reset here; four clicks at (800, 140) raise coins from
        // 500 to 800, paying 100 for each of the first three and nothing for the fourth.
        Store.videosCount = 0;
        openStore();
        for (int i = 0; i < 4; i++) Headless.click(game, 800, 140);
        assertEquals(800, Profile.coins);
        assertEquals("800", label("my_coins"));
    }

    @Test
    public void storeHomeAndStartGame() {
        openStore();
        // Home from the store at (200, 840) returns to the main menu, and start at (1400, 840)
        // loads Profile.level, here 2 with its one enemy.
        Headless.click(game, 200, 840);
        assertNotNull(find("store"));
        openStore();
        Profile.level = 2;
        Headless.click(game, 1400, 840);
        assertEquals(1, Launcher.enemies.size());
    }

    @Test
    public void pauseSavesProgressToTheProfile() throws Exception {
        Headless.awaitDb(() -> Launcher.profile.getLevel() == 1);
        // Sets every static that pause writes; game.pause() must store level, max life, life and
        // coins.
        Profile.coins = 1234;
        Profile.level = 5;
        Profile.maxLife = 1500;
        Profile.life = 900;
        game.pause();
        Headless.awaitDb(() -> Launcher.profile.getLevel() == 5 && Launcher.profile.getMaxLife() == 1500 && Launcher.profile.getLife() == 900);
        Headless.awaitDb(() -> Launcher.profile.getCoins() == 1234);
    }

    @Test
    public void savesMadeWhileCoinsAreReadAreKept() throws Exception {
        // Buys guns 2 to 30 with a coins read between each, and all 29 buys plus the starting gun
        // must be stored, 30 in total.
        for (int gun = 2; gun <= 30; gun++) {
            Launcher.profile.buyGun(gun);
            Launcher.profile.getCoins();
        }
        Headless.awaitDb(() -> Launcher.profile.getGunList().size() == 30);
    }

    @Test
    public void profileDropsALifeAboveMaxLifeAndResetRebuildsItsTables() throws Exception {
        Headless.awaitDb(() -> Launcher.profile.getLevel() == 1);
        // 1200 is above the max life of 1000, so the stored life stays 1000; the later writes are
        // awaited and the sleep gives more time before life is read.
        Launcher.profile.saveLife(1200);
        Launcher.profile.buyGun(4);
        Launcher.profile.saveLevel(6);
        Headless.awaitDb(() -> Launcher.profile.getLevel() == 6 && Launcher.profile.getGunList().contains(4));
        Thread.sleep(300);
        assertEquals(1000, Launcher.profile.getLife());
        // reset restores level 1, gun list [1] and max life 1000, and the reads right after it
        // already see them.
        Launcher.profile.reset();
        assertEquals(1, Launcher.profile.getLevel());
        assertEquals(Arrays.asList(1), Launcher.profile.getGunList());
        assertEquals(1000, Launcher.profile.getMaxLife());
    }
}
