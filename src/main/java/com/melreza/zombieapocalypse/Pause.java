/*
 * Builds the pause overlay from the "pause" library composite and runs it as a small state
 * machine. show() marks the game PAUSED, adds the overlay entity with its buttons hidden, and
 * queues an intro animation; when that finishes the menu switches to "idle", reveals the buttons
 * and attaches their click scripts. Each exit button hides the buttons, plays "animation2" and,
 * when it completes, removes the overlay and sets the game running again, in some cases after
 * resetting progress or loading a scene. All four exit listeners share the single acting flag on
 * this instance.
 */
package com.melreza.zombieapocalypse;

import com.melreza.zombieapocalypse.listeners.ButtonListener;
import com.melreza.zombieapocalypse.listeners.SoundEffectsListener;
import com.melreza.zombieapocalypse.listeners.SoundsListener;
import com.melreza.zombieapocalypse.spine.AnimationListener;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.utils.Timer;
import com.overlap2d.extensions.spine.SpineObjectComponent;
import com.uwsoft.editor.renderer.components.MainItemComponent;
import com.uwsoft.editor.renderer.data.CompositeItemVO;
import com.uwsoft.editor.renderer.utils.ItemWrapper;

public class Pause {

    /**
     * Filled in by show(). hideButtons, showButtons and every listener dereference these, so none
     * of them may run before show().
     */
    private ItemWrapper root, resume, home, try_again, new_game, sounds, effects;

    private CompositeItemVO pauseVO;

    /**
     * Spine component of the "anim" child. The intro, idle and exit animations all play on it, and
     * their completion callbacks drive the menu.
     */
    private SpineObjectComponent animation;

    public Pause() {

        // The template is loaded once here; each call to show() builds a new entity from it.
        pauseVO = Launcher.loader.loadVoFromLibrary("pause");
        pauseVO.x = 0;
        pauseVO.y = 0;
        // A very large zIndex places the overlay in front of the scene items it pauses.
        pauseVO.zIndex = 999999999;
    }

    public void show() {

        Launcher.state = Launcher.STATE.PAUSED;

        Entity pause = Launcher.loader.getEntityFactory().createEntity(Launcher.loader.getRoot(), pauseVO);
        Launcher.loader.getEntityFactory().initAllChildren(Launcher.loader.getEngine(), pause, pauseVO.composite);

        root = new ItemWrapper(pause);
        // The root starts hidden and the timer below makes it visible 0.5 s later.
        root.getComponent(MainItemComponent.class).visible = false;

        animation = root.getChild("anim").getComponent(SpineObjectComponent.class);

        // intro animation runs on track 55; its completion enables the menu
        animation.getState().addAnimation(55, "animation", false, 0);

        Launcher.loader.getEngine().addEntity(pause);

        resume = root.getChild("resume");
        home = root.getChild("home");
        try_again = root.getChild("try_again");
        new_game = root.getChild("new_game");
        sounds = root.getChild("sounds");
        effects = root.getChild("effects");

        // The buttons stay hidden until the intro on track 55 completes, so they cannot be seen
        // during the intro.
        hideButtons();

        // The Timer runs the task on the render thread.
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                root.getComponent(MainItemComponent.class).visible = true;
            }
        }, 0.5f);

        animation.getState().addListener(new AnimationListener() {
            @Override
            public void complete(int trackIndex, int loopCount) {

                // Completions on other tracks are ignored. The listener removes itself below, so
                // this block runs once per show().
                if (trackIndex == 55) {

                    animation.setAnimation("idle");

                    showButtons();

                    animation.getState().removeListener(this);

                    // Click scripts are attached only after the intro, so a click during the intro
                    // does nothing.
                    resume.addScript(new ResumeListener());
                    home.addScript(new HomeListener());
                    try_again.addScript(new TryAgainListener());
                    new_game.addScript(new NewGameListener());

                    initSounds();
                    initEffects();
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
        sounds.addScript(new SoundsListener(){
            @Override
            protected void clicked(Entity entity, float x, float y) {
                // Each click flips the music setting: if it is on, it is switched off, and if it
                // is off, it is switched on.
                if (Sounds.onSounds()) {
                    Sounds.soundsOff();
                } else {
                    Sounds.soundsOn();
                }
            }
        });
    }

    private void initEffects() {
        effects.addScript(new SoundEffectsListener(){
            @Override
            protected void clicked(Entity entity, float x, float y) {
                // Works like the sounds toggle, but for the effects setting.
                if (Sounds.onEffects()) {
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
            // The first click sets the shared flag, so further clicks on any exit button during
            // "animation2" are ignored.
            if (acting == false) {
                acting = true;

                hideButtons();

                animation.setAnimation("animation2");
                animation.getState().addListener(new AnimationListener() {
                    @Override
                    public void complete(int trackIndex, int loopCount) {
                        // Removing the overlay before setting RUNNING means the game resumes with
                        // no pause menu left on screen.
                        Launcher.loader.getEngine().removeEntity(root.getEntity());
                        Launcher.state = Launcher.STATE.RUNNING;
                    }
                });
            }
        }
    }

    class HomeListener extends ButtonListener {
        @Override
        protected void clicked(Entity entity, float x, float y) {
            if (acting == false) {
                acting = true;

                hideButtons();

                animation.setAnimation("animation2");
                animation.getState().addListener(new AnimationListener() {
                    @Override
                    public void complete(int trackIndex, int loopCount) {
                        Launcher.loader.getEngine().removeEntity(root.getEntity());
                        // Loads the main scene after the overlay is gone and before the state
                        // returns to RUNNING.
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
            // The guard is inside the completion callback, so every click hides the buttons,
            // restarts "animation2" and adds another listener. Only the first completion to run
            // performs the restart.
            hideButtons();

            animation.setAnimation("animation2");
            animation.getState().addListener(new AnimationListener() {
                @Override
                public void complete(int trackIndex, int loopCount) {
                    if (acting == false) {
                        acting = true;

                        Launcher.loader.getEngine().removeEntity(root.getEntity());

                        // Clears the stored profile, resets the launcher, sets RUNNING and only
                        // then reloads scene 1.
                        Launcher.profile.reset();
                        Launcher.reset();
                        Launcher.state = Launcher.STATE.RUNNING;

                        Launcher.loadScene(1);
                    }
                }
            });
        }
    }

    class NewGameListener extends ButtonListener {
        @Override
        protected void clicked(Entity entity, float x, float y) {
            hideButtons();

            animation.setAnimation("animation2");
            animation.getState().addListener(new AnimationListener() {
                @Override
                public void complete(int trackIndex, int loopCount) {
                    if (acting == false) {
                        acting = true;

                        Launcher.loader.getEngine().removeEntity(root.getEntity());

                        // Same reset as try-again, except that scene 1 is loaded before the state
                        // is set to RUNNING.
                        Launcher.profile.reset();
                        Launcher.reset();

                        Launcher.loadScene(1);
                        Launcher.state = Launcher.STATE.RUNNING;
                    }
                }
            });
        }
    }

    /**
     * One flag shared by all four exit listeners. It is only ever set to true here, so after any
     * exit has started, the others stay blocked for the life of this Pause.
     */
    private boolean acting = false;
}
