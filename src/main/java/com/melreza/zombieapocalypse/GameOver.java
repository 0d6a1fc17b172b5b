/*
 * Shows the game-over panel: show pauses the game, restores starting progress, adds the panel's
 * entity to the engine and plays its intro animation. When that animation completes, the listener
 * switches to the idle loop, reveals the two buttons and attaches their click scripts, which queue
 * a scene through Launcher and set the game running again. A new entity is built from the
 * "game_over" library item each time show runs.
 */
package com.melreza.zombieapocalypse;

import com.melreza.zombieapocalypse.listeners.ButtonListener;
import com.melreza.zombieapocalypse.spine.AnimationListener;
import com.badlogic.ashley.core.Entity;
import com.overlap2d.extensions.spine.SpineObjectComponent;
import com.uwsoft.editor.renderer.components.DimensionsComponent;
import com.uwsoft.editor.renderer.components.MainItemComponent;
import com.uwsoft.editor.renderer.components.TransformComponent;
import com.uwsoft.editor.renderer.data.CompositeItemVO;
import com.uwsoft.editor.renderer.utils.ItemWrapper;

public class GameOver {
    CompositeItemVO gameover_vo = Launcher.loader.loadVoFromLibrary("game_over");

    public GameOver(){
        // The template starts off-screen to the left and with a very high z-index so the panel
        // draws above the other items.
        gameover_vo.x=-3000;
        gameover_vo.y=0;
        gameover_vo.zIndex = 9999999;
    }

    public void show(){
        Launcher.state = Launcher.STATE.PAUSED;
        // The profile and the in-memory values go back to their starting state; Launcher.reset
        // sets 500 coins, level 1 and only gun 1, so resuming later starts from level 1.
        Launcher.profile.reset();
        Launcher.reset();
        Sounds.gameOver();

        final Entity gameover_entity = Launcher.loader.getEntityFactory().createEntity(Launcher.loader.getRoot(), gameover_vo);
        Launcher.loader.getEntityFactory().initAllChildren(Launcher.loader.getEngine(), gameover_entity, gameover_vo.composite);
        Launcher.loader.getEngine().addEntity(gameover_entity);

        final SpineObjectComponent gameover_animation = new ItemWrapper(gameover_entity).getChild("animation").getComponent(SpineObjectComponent.class);
        final ItemWrapper root = new ItemWrapper(gameover_entity);
        // The buttons stay hidden and have no click scripts until the intro animation completes.
        root.getChild("home").getComponent(MainItemComponent.class).visible=false;
        root.getChild("try_again").getComponent(MainItemComponent.class).visible=false;
        root.getChild("zomb").getComponent(MainItemComponent.class).visible=true;

        gameover_animation.setAnimation("animation");

        gameover_vo.x=0;
        // The listener removes itself, so the looping "idle" adds no more click scripts.
        gameover_animation.getState().addListener(new AnimationListener(){
            @Override
            public void complete(int trackIndex, int loopCount) {
                gameover_animation.getState().removeListener(this);
                gameover_animation.setAnimation("idle");

                root.getChild("home").getComponent(MainItemComponent.class).visible=true;
                root.getChild("try_again").getComponent(MainItemComponent.class).visible=true;
                root.getChild("zomb").getComponent(MainItemComponent.class).visible=true;

                root.getChild("home").addScript(new ButtonListener(){
                    @Override
                    protected void clicked(Entity entity,float x,float y){
                        Launcher.loadScene(Launcher.MAIN_SCENE);
                        Launcher.state = Launcher.STATE.RUNNING;
                    }
                });

                root.getChild("try_again").addScript(new ButtonListener(){
                    @Override
                    protected void clicked(Entity entity,float x,float y){
                        // "MainScene" is the first entry of the level list, so this restarts at
                        // level 1 through the default branch of the scene switch.
                        Launcher.loadScene("MainScene");
                        Launcher.state = Launcher.STATE.RUNNING;
                    }
                });
            }
        });

        TransformComponent gameover_transform = gameover_entity.getComponent(TransformComponent.class);
        // Centres the panel on the 1600-wide world: a 600-wide panel gets x = 800 - 300 = 500.
        gameover_transform.x = 800 - gameover_entity.getComponent(DimensionsComponent.class).width/ 2;
        gameover_transform.y = 10;
    }

}
