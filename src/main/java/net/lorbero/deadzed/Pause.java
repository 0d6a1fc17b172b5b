/*
 * Builds and runs the in-game pause overlay: the constructor loads the "pause" composite from the
 * library once, and each show() call creates a fresh entity tree from it, sets the game state to
 * PAUSED and plays the intro animation on track 55. The buttons stay hidden and have no scripts
 * until that track completes; then the idle animation starts and the exit buttons and the sound
 * and effect toggles get their listeners. Every exit hides the buttons, plays "animation2" and,
 * when it completes, removes the overlay entity and sets state back to RUNNING, with home and
 * restart paths also loading a scene.
 */
package net.lorbero.deadzed;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.utils.Timer;
import com.overlap2d.extensions.spine.SpineObjectComponent;
import com.uwsoft.editor.renderer.components.MainItemComponent;
import com.uwsoft.editor.renderer.data.CompositeItemVO;
import com.uwsoft.editor.renderer.utils.ItemWrapper;

import net.lorbero.deadzed.listeners.ButtonListener;
import net.lorbero.deadzed.listeners.SoundEffectsListener;
import net.lorbero.deadzed.listeners.SoundsListener;
import net.lorbero.deadzed.spine.AnimationListener;

public class Pause {
	private ItemWrapper root;
	private SpineObjectComponent animation;
	private CompositeItemVO pauseVO;
	private ItemWrapper resume, home, try_again, sounds, effects, new_game;
	/**
	 * Set by the first exit handler that runs; every exit handler checks it before acting, so only
	 * one of them removes the overlay and changes state.
	 */
	private boolean acting = false;
	
	public Pause() {
		pauseVO = Launcher.loader.loadVoFromLibrary("pause");
		pauseVO.x = 0;
		pauseVO.y = 0;
		// A very large zIndex places the overlay above the scene's other items.
		pauseVO.zIndex = 999999999;
	}

	/**
	 * Must be called after a scene is loaded, since the entity is created under the loader's
	 * current root; each call builds a new entity and rebinds the fields below to it.
	 */
	public void show() {
		Launcher.state = Launcher.STATE.PAUSED;
		Entity pauseEntity = Launcher.loader.getEntityFactory().createEntity(
				Launcher.loader.getRoot(), pauseVO);
		Launcher.loader.getEntityFactory().initAllChildren(
				Launcher.loader.getEngine(), pauseEntity, pauseVO.composite);
		root = new ItemWrapper(pauseEntity);
		// Kept hidden until the timer below fires, so the entity can be added to the engine before
		// it is seen.
		root.getComponent(MainItemComponent.class).visible = false;
		animation = root.getChild("anim").getComponent(
				SpineObjectComponent.class);
		// Queued on track 55 with no delay, not looping; the completion listener below matches
		// that track index to know the intro has finished.
		animation.getState().addAnimation(55, "animation", false, 0);
		Launcher.loader.getEngine().addEntity(pauseEntity);
		resume = root.getChild("resume");
		home = root.getChild("home");
		try_again = root.getChild("try_again");
		new_game = root.getChild("new_game");
		sounds = root.getChild("sounds");
		effects = root.getChild("effects");
		// Buttons start hidden and without scripts, so nothing can be clicked while the intro
		// plays.
		hideButtons();
		// The overlay stays invisible for 500 ms after it is added. The Timer fires on the render
		// thread.
		Timer.schedule(new Timer.Task() {
			@Override
			public void run() {
				root.getComponent(MainItemComponent.class).visible = true;
			}
		}, 0.5f);
		animation.getState().addListener(new AnimationListener() {
			@Override
			public void complete(int trackIndex, int loopCount) {
				// Only track 55 (the intro) is handled; completions on other tracks do nothing.
				switch(trackIndex) {
				case 55:
					animation.setAnimation("idle");
					showButtons();
					// Removed so later completions don't add the button scripts a second time.
					animation.getState().removeListener(this);
					resume.addScript(new ResumeListener());
					home.addScript(new HomeListener());
					try_again.addScript(new TryAgainListener());
					new_game.addScript(new NewGameListener());
					initSounds();
					initEffects();
					break;
				}
			}
		});
	}

	private void hideButtons() {
		home.getComponent(MainItemComponent.class).visible = false;
		resume.getComponent(MainItemComponent.class).visible = false;
		try_again.getComponent(MainItemComponent.class).visible = false;
		new_game.getComponent(MainItemComponent.class).visible = false;
		sounds.getComponent(MainItemComponent.class).visible = false;
		effects.getComponent(MainItemComponent.class).visible = false;
	}

	private void showButtons() {
		home.getComponent(MainItemComponent.class).visible = true;
		resume.getComponent(MainItemComponent.class).visible = true;
		try_again.getComponent(MainItemComponent.class).visible = true;
		new_game.getComponent(MainItemComponent.class).visible = true;
		sounds.getComponent(MainItemComponent.class).visible = true;
		effects.getComponent(MainItemComponent.class).visible = true;
	}
	
	private void initSounds() {
		sounds.addScript(new SoundsListener() {
			
			@Override
			protected void clicked(Entity entity, float x, float y) {
				// Flips the current Sounds setting to its opposite; the state lives in Sounds, not
				// in this class.
				if(Sounds.onSounds()) {
					Sounds.soundsOff();
				} else {
					Sounds.soundsOn();
				}
			}
		});
	}
	
	private void initEffects() {
		effects.addScript(new SoundEffectsListener() {
			@Override
			protected void clicked(Entity entity, float x, float y) {
				if(Sounds.onEffects()) {
					Sounds.effectsOff();
				} else {
					Sounds.effectsOn();
				}				
			}
		});
	}

	class ResumeListener extends ButtonListener {
		@Override
		protected void clicked(Entity entity, float x, float y) {
			// Ignores a second click, or a click on another exit button, while the closing
			// animation plays.
			if (!acting) {
				acting = true;
				hideButtons();
				animation.setAnimation("animation2");
				// On completion the overlay is removed and play resumes without reloading the
				// scene.
				animation.getState().addListener(new AnimationListener() {
					@Override
					public void complete(int trackIndex, int loopCount) {
						Launcher.loader.getEngine().removeEntity(
								root.getEntity());
						Launcher.state = Launcher.STATE.RUNNING;
					}
				});
			}
		}
	}

	class HomeListener extends ButtonListener {
		@Override
		protected void clicked(Entity entity, float x, float y) {
			if (!acting) {
				acting = true;
				hideButtons();
				animation.setAnimation("animation2");
				animation.getState().addListener(new AnimationListener() {
					@Override
					public void complete(int trackIndex, int loopCount) {
						Launcher.loader.getEngine().removeEntity(
								root.getEntity());
						// The scene is loaded before state returns to RUNNING.
						Launcher.loadScene(Launcher.MAIN_SCENE);
						Launcher.state = Launcher.STATE.RUNNING;
					}
				});
			}
		}
	}

	class TryAgainListener extends ButtonListener {
		@Override
		protected void clicked(Entity entity, float x, float y) {
			if (!acting) {
				acting = true;
				hideButtons();
				animation.setAnimation("animation2");
				animation.getState().addListener(new AnimationListener() {
					@Override
					public void complete(int trackIndex, int loopCount) {
						Launcher.loader.getEngine().removeEntity(
								root.getEntity());
						// Clears the stored profile, then Launcher state, and sets RUNNING before
						// loading scene 1.
						Launcher.profile.reset();
						Launcher.reset();
						Launcher.state = Launcher.STATE.RUNNING;
						Launcher.loadScene(1);
					}
				});
			}
		}
	}
	
	class NewGameListener extends ButtonListener {
		@Override
		protected void clicked(Entity entity, float x, float y) {
			// Unlike the other exits, this hides the buttons and restarts the closing animation on
			// every click; acting is checked only in the completion callback, so with several
			// clicks only the first completion removes the overlay and restarts.
			hideButtons();
			animation.setAnimation("animation2");
			animation.getState().addListener(new AnimationListener() {
				@Override
				public void complete(int trackIndex, int loopCount) {
					if (!acting) {
						acting = true;
						Launcher.loader.getEngine().removeEntity(
								root.getEntity());
						Launcher.profile.reset();
						Launcher.reset();
						// Scene 1 is loaded before state is set to RUNNING, the reverse order of
						// TryAgainListener.
						Launcher.loadScene(1);
						Launcher.state = Launcher.STATE.RUNNING;
					}
				}
			});
		}
	}
}
