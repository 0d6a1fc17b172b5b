/*
 * Builds and shows the game-over overlay from the "game_over" library item. The constructor loads
 * the item's data once. show pauses the game, wipes both the stored profile and the in-memory
 * progress, plays the game-over sound, creates the overlay entity in the running engine and
 * centers it horizontally. The buttons stay hidden while the intro animation plays. When it
 * completes, the idle animation starts and both buttons appear. Each button requests a scene and
 * sets the state back to running.
 */
package net.lorbero.deadzed;

import com.badlogic.ashley.core.Entity;
import com.overlap2d.extensions.spine.SpineObjectComponent;
import com.uwsoft.editor.renderer.components.DimensionsComponent;
import com.uwsoft.editor.renderer.components.MainItemComponent;
import com.uwsoft.editor.renderer.components.TransformComponent;
import com.uwsoft.editor.renderer.data.CompositeItemVO;
import com.uwsoft.editor.renderer.utils.ItemWrapper;

import net.lorbero.deadzed.listeners.ButtonListener;
import net.lorbero.deadzed.spine.AnimationListener;

public class GameOver {
    CompositeItemVO gameover_vo;

    public GameOver() {
        gameover_vo = Launcher.loader.loadVoFromLibrary("game_over");
        gameover_vo.x = -3000;
        gameover_vo.y = 0;

        // The very large z-index keeps the overlay drawn above the scene's other items.
        gameover_vo.zIndex = 9999999;
    }

    public void show() {
        Launcher.state = Launcher.STATE.PAUSED;
        // Progress is reset as soon as the overlay opens, so either button leads to a fresh game
        // at level 1 with starting coins and life.
        Launcher.profile.reset();
        Launcher.reset();

        Sounds.gameOver();
        final Entity gameover_entity = Launcher.loader.getEntityFactory().createEntity(Launcher.loader.getRoot(), gameover_vo);
        Launcher.loader.getEntityFactory().initAllChildren(Launcher.loader.getEngine(), gameover_entity, gameover_vo.composite);
        Launcher.loader.getEngine().addEntity(gameover_entity);

        final ItemWrapper root = new ItemWrapper(gameover_entity);
        final SpineObjectComponent gameover_animation = root.getChild("animation").getComponent(SpineObjectComponent.class);

        // The buttons start hidden so they cannot be pressed during the intro animation.
        root.getChild("home").getComponent(MainItemComponent.class).visible = false;
        root.getChild("try_again").getComponent(MainItemComponent.class).visible = false;
        root.getChild("zomb").getComponent(MainItemComponent.class).visible = true;

        gameover_animation.setAnimation("animation");
        gameover_vo.x = 0;
        // The listener adds the click scripts when the animation completes, so the buttons only
        // become active once it has played; it removes itself, so the looping idle adds no more.
        gameover_animation.getState().addListener(new AnimationListener() {
            @Override
            public void complete(int trackIndex, int loopCount) {
                gameover_animation.getState().removeListener(this);
                gameover_animation.setAnimation("idle");
                root.getChild("home").getComponent(MainItemComponent.class).visible = true;
                root.getChild("try_again").getComponent(MainItemComponent.class).visible = true;
                root.getChild("zomb").getComponent(MainItemComponent.class).visible = true;

                root.getChild("home").addScript(new ButtonListener() {
                    @Override
                    protected void clicked(Entity entity, float x, float y) {
                        // loadScene only records the name; the menu is actually built on the next
                        // render frame.
                        Launcher.loadScene(Launcher.MAIN_SCENE);
                        Launcher.state = Launcher.STATE.RUNNING;
                    }
                });

                root.getChild("try_again").addScript(new ButtonListener() {
                    @Override
                    protected void clicked(Entity entity, float x, float y) {
                        // "MainScene" is the first entry of Launcher.levels, so this restarts at
                        // level one, while home opens the menu stage "MainStage".
                        Launcher.loadScene("MainScene");
                        Launcher.state = Launcher.STATE.RUNNING;
                    }
                });
            }
        });

        TransformComponent gameover_transform = gameover_entity.getComponent(TransformComponent.class);
        // With WIDTH 1600 and an overlay 800 wide, x = 800 - 400 = 400, which centers it.
        gameover_transform.x = Launcher.WIDTH / 2f - gameover_entity.getComponent(DimensionsComponent.class).width / 2f;
        gameover_transform.y = 10;
    }
}
