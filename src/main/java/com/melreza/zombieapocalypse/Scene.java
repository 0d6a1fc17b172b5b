/*
 * Loads a named scene through the shared loader and wires its pause button, weapon switching and
 * HUD labels. It then collects enemies from children named by a prefix plus a consecutive index.
 * The HUD labels and the kill count are static, so damage and killed act on the scene built most
 * recently, and the constructor must run before either of them. damage takes life from the profile
 * and shows game over below 1. killed counts kills and, once the count reaches the enemy total,
 * advances the level, saves and loads the store scene.
 */
package com.melreza.zombieapocalypse;

import com.melreza.zombieapocalypse.actors.BigZombie;
import com.melreza.zombieapocalypse.actors.DedamotynuliZombie;
import com.melreza.zombieapocalypse.actors.FrogieZombie;
import com.melreza.zombieapocalypse.actors.HardZombie;
import com.melreza.zombieapocalypse.actors.MotoZombie;
import com.melreza.zombieapocalypse.actors.Zombie;
import com.melreza.zombieapocalypse.listeners.ButtonListener;
import com.melreza.zombieapocalypse.listeners.ItemListener;
import com.melreza.zombieapocalypse.profile.Profile;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.utils.Timer;
import com.uwsoft.editor.renderer.components.label.LabelComponent;
import com.uwsoft.editor.renderer.scripts.IScript;
import com.uwsoft.editor.renderer.utils.ItemWrapper;

public class Scene {
	public static LabelComponent bulletsLabel;
	public static LabelComponent killedLabel;
	public static int killed = 0;
	public static LabelComponent coinsLabel;
	public static LabelComponent myLife;

	public Scene(String sceneName) {
		// Both weapon-switch handlers below capture this one instance, so key and button cycle the
		// same gun list.
		final Guns guns = new Guns(1);
		
		Launcher.loader.loadScene(sceneName, Launcher.viewport);
		ItemWrapper iw = new ItemWrapper(Launcher.loader.getRoot());
		
		iw.getChild("pause").addScript(new ButtonListener() {
			@Override
			protected void clicked(Entity entity, float x, float y) {
				// Stops a second pause screen from opening while one is already shown.
				if (Launcher.state != Launcher.STATE.PAUSED) new Pause().show();
			}
		});
		
		Sounds.backgroundSound();
		
		iw.addScript(new IScript() {
			boolean pressed = false;
		
			@Override
			public void init(Entity entity) {
				
			}
			@Override
			public void act(float delta) {
				// After a switch, pressed blocks the next frame and is cleared there, so two
				// switches need at least one frame between them.
				if (Gdx.input.isKeyJustPressed(Keys.DPAD_RIGHT) && !pressed) {
					guns.getGun().remove();
					guns.nextGun().show();
					pressed = true;
				} else if (pressed){
					pressed = false;
				}
			}
			@Override
			public void dispose() {
			}});
		// The switch button gets a listener only when the profile holds at least one gun.
		if (Profile.guns.size() > 0) {
			iw.getChild("switch_weapon").addScript(new ItemListener() {
				@Override
				protected void clicked(Entity entity, float x, float y) {
					guns.getGun().remove();
					guns.nextGun().show();
				}
			});
		}
		
		bulletsLabel = iw.getChild("bullets").getComponent(LabelComponent.class);
		killedLabel = iw.getChild("killed").getComponent(LabelComponent.class);
		coinsLabel = iw.getChild("coins").getComponent(LabelComponent.class);
		myLife = iw.getChild("my_life").getComponent(LabelComponent.class);
		
		
		coinsLabel.setText("" + Profile.coins);
		myLife.setText("" + Profile.life);
		
		// The current gun is shown and refilled before the enemies load.
		guns.getGun().show();
		guns.getGun().resetBullets();
		// Clearing the shared list and the count stops enemies and kills from an earlier scene
		// carrying over.
		Launcher.enemies.clear();
		killed = 0;
		// Probing stops at the first missing index, so with zombie_0 and zombie_2 only zombie_0 is
		// loaded.
		for (int i = 0; ; ++i) {
			ItemWrapper enemy = iw.getChild("zombie_" + i);
			if (enemy == null || enemy.getEntity() == null) break;
			System.out.println("+1 zombie");
			Launcher.enemies.add(new Zombie(enemy, Launcher.viewport));
		}
		for (int i = 0; ; ++i) {
			ItemWrapper enemy = iw.getChild("bigzombie_" + i);
			if (enemy == null || enemy.getEntity() == null) break;
			Launcher.enemies.add(new BigZombie(enemy, Launcher.viewport));
		}
		for (int i = 0; ; ++i) {
			ItemWrapper enemy = iw.getChild("hardzombie_" + i);
			if (enemy == null || enemy.getEntity() == null) break;
			Launcher.enemies.add(new HardZombie(enemy, Launcher.viewport));
		}
		for (int i = 0; ; ++i) {
			ItemWrapper enemy = iw.getChild("motozombie_" + i);
			if (enemy == null || enemy.getEntity() == null) break;
			Launcher.enemies.add(new MotoZombie(enemy, Launcher.viewport));
		}
		for (int i = 0; ; ++i) {
			ItemWrapper enemy = iw.getChild("frogie_" + i);
			if (enemy == null || enemy.getEntity() == null) break;
			Launcher.enemies.add(new FrogieZombie(enemy, Launcher.viewport));
		}
		for (int i = 0; ; ++i) {
			ItemWrapper enemy = iw.getChild("bigtava_" + i);
			if (enemy == null || enemy.getEntity() == null) break;
			Launcher.enemies.add(new DedamotynuliZombie(enemy, Launcher.viewport));
		}
		// With five enemies found, the label reads KILLED 0/5.
		killedLabel.setText("KILLED " + killed + "/" + Launcher.enemies.size());
	}
	
	/**
	 * Static, so the count carries across scenes.
	 */
	static int gameOvers = 0;
	/**
	 * Returns the remaining life; with life 3 and damage 5, life becomes -2, game over shows and
	 * the label reads -2.
	 */
	public static int damage(int damage) {
		Profile.life -=damage;
		if (Profile.life < 1) {
			new GameOver().show();
			// Counts game overs: the first, fourth, seventh and so on show an interstitial
			// (gameOvers 0, 3, 6 give remainder 0).
			if (gameOvers++ % 3 == 0) Launcher.ads.showInterstitial();
		}
		myLife.setText("" + Profile.life);
		return Profile.life;
	}
	
	public static void killed() {
		// The count rises before the check, so with 4 enemies the fourth call shows KILLED 4/4 and
		// starts the level change.
		killedLabel.setText("KILLED " + (++killed) + "/" + Launcher.enemies.size());
		// The level advances 1.5 s later, on the render thread, so the ad can show before the store
		// scene loads.
		if (killed >= Launcher.enemies.size()) {
			Launcher.ads.showInterstitial();
			Timer.schedule(new Timer.Task() {
				@Override
				public void run() {
					// The level rises before the save, so the saved progress already holds the
					// next level.
					Profile.level++;
					Launcher.saveProgress();
					Launcher.loadScene(Launcher.STORE_SCENE);
				}
			}, 1.5f);
			
		}
	}
}
