/*
 * Runs the shared walk-then-attack loop at speed 175 and hits every 30 frames after reaching
 * getPosition(). Each hit queues a one-shot "shooting" animation on a fresh track. On death it
 * plays "headshoot" or "deading" on track 999, removes its entity when that track ends, and at
 * once credits 700 coins to Profile and the scene's coin label before calling Scene.killed(). It
 * is the only enemy here that allows head shots.
 */
package com.melreza.zombieapocalypse.actors;

import com.melreza.zombieapocalypse.Launcher;
import com.melreza.zombieapocalypse.Scene;
import com.melreza.zombieapocalypse.actors.abs.Enemy;
import com.melreza.zombieapocalypse.profile.Profile;
import com.melreza.zombieapocalypse.spine.AnimationListener;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.overlap2d.extensions.spine.SpineObjectComponent;
import com.uwsoft.editor.renderer.components.TransformComponent;
import com.uwsoft.editor.renderer.scripts.IScript;
import com.uwsoft.editor.renderer.utils.ItemWrapper;

public class FrogieZombie extends Enemy {

    /**
     * Hit-animation track counter. It starts at 0 and is pre-incremented, so hits use tracks 1, 2,
     * 3 and so on.
     */
    int anim = 0;

    public FrogieZombie(ItemWrapper enemy, FitViewport viewport) {
        super(enemy, viewport);
        enemy.addScript(new IScript() {
            SpineObjectComponent animation;
            TransformComponent transform;
            private int framelength = 0;
            boolean walking = true;
            private final int speed = 175;

            @Override
            public void init(Entity entity) {
                animation = entity.getComponent(SpineObjectComponent.class);
                transform = entity.getComponent(TransformComponent.class);
                animation.setAnimation("animation");
                animation.getState().setTimeScale(1f * speedAlpha);
            }

            @Override
            public void act(float delta) {
                if(Launcher.state == Launcher.STATE.PAUSED) return;
                if(isDead()) return;
                if (transform.x < getPosition()) {
                    transform.x += speed * delta * speedAlpha;
                } else {
                    if (walking) {
                        animation.setAnimation("brake the home");
                        animation.getState().setTimeScale(1);
                    }
                    walking = false;
                }
                if(!walking)
                    if (framelength++ % 30 == 0)
                        Scene.damage(getDamage());
            }

            @Override
            public void dispose() {

            }
        });
    }

    @Override
    public void damage(int damage) {
        animation.getState().addAnimation(++anim, "shooting", false, 0f);
        life-=damage;
    }

    @Override
    public void die(boolean headshoot) {
        String animationName = "deading";
        if(headshoot) animationName = "headshoot";
        // Track 999 marks the death animation so the listener below can tell its end apart from
        // the hit tracks, which count up from 1.
        animation.getState().addAnimation(999, animationName, false, 0f);
        // The listener is called for any track that ends, and only track 999 removes the entity.
        // Until then the corpse stays in the engine while the animation plays.
        animation.getState().addListener(new AnimationListener(){
            @Override
            public void end(int trackIndex) {
                if(trackIndex == 999){
                    Launcher.loader.getEngine().removeEntity(entity);
                }
            }
        });
        // dead and the coin reward are set right away, not when the animation ends, so the kill
        // counts immediately.
        dead = true;
        Profile.coins+=coins();
        Scene.coinsLabel.setText(Profile.coins+"");
        Scene.killed();
    }


    @Override
    public int coins() {
        return 700;
    }

    @Override
    public boolean canHeadShoot() {
        return true;
    }
}
