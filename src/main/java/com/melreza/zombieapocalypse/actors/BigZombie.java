/*
 * Drives an enemy that walks in +x at 170 units per second, scaled by speedAlpha, until it reaches
 * getPosition(). It then switches once to the "brake the home" animation at normal time scale and
 * keeps hitting the player through Scene.damage. Its script does nothing while the game is paused
 * or the enemy is dead. It yields 110 coins and rejects head shots.
 */
package com.melreza.zombieapocalypse.actors;

import com.melreza.zombieapocalypse.Launcher;
import com.melreza.zombieapocalypse.Scene;
import com.melreza.zombieapocalypse.actors.abs.Enemy;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.overlap2d.extensions.spine.SpineObjectComponent;
import com.uwsoft.editor.renderer.components.TransformComponent;
import com.uwsoft.editor.renderer.scripts.IScript;
import com.uwsoft.editor.renderer.utils.ItemWrapper;

public class BigZombie extends Enemy {
    public BigZombie(ItemWrapper enemy, FitViewport viewport) {
        super(enemy, viewport);
        enemy.addScript(new IScript() {
            SpineObjectComponent animation;
            TransformComponent transform;
            private int framelength = 0;
            boolean walking = true;
            private final int speed = 170;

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
                // Moving by speed * delta keeps the walking speed independent of frame rate.
                if (transform.x < getPosition()) {
                    transform.x += speed * delta * speedAlpha;
                } else {
                    // The walking flag makes the attack animation start only once, on the first
                    // frame at the target.
                    if (walking) {
                        animation.setAnimation("brake the home");
                        animation.getState().setTimeScale(1);
                    }
                    walking = false;
                }
                // Attack timing counts frames, not seconds. Because 0 % 35 is 0, the first hit
                // lands on the first frame at the target, then again every 35 frames; at 60 fps
                // that is about every 0.58 s.
                if(!walking)
                    if (framelength++ % 35 == 0)
                        Scene.damage(getDamage());
            }

            @Override
            public void dispose() {

            }
        });
    }

    @Override
    public int coins() {
        return 110;
    }

    @Override
    public boolean canHeadShoot() {
        return false;
    }
}
