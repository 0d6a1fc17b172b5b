/*
 * Runs the same walk-then-attack loop as the other enemies, here with a "walking" animation, speed
 * 150 scaled by speedAlpha, and a Scene.damage hit every 40 frames once the enemy stops. Being hit
 * queues a one-shot "shouting" animation and subtracts the damage from life. The enemy is worth 70
 * coins and cannot be head-shot.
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

public class DedamotynuliZombie extends Enemy {

    /**
     * Spine track index for hit animations. It is pre-incremented, so the first hit uses track 1
     * and each later hit gets a new track instead of replacing the previous one.
     */
    int anim = 0;


    public DedamotynuliZombie(ItemWrapper enemy, FitViewport viewport) {
        super(enemy, viewport);
        enemy.addScript(new IScript() {
            SpineObjectComponent animation;
            TransformComponent transform;
            private int framelength = 0;
            boolean walking = true;
            private final int speed = 150;

            @Override
            public void init(Entity entity) {
                animation = entity.getComponent(SpineObjectComponent.class);
                transform = entity.getComponent(TransformComponent.class);
                animation.setAnimation("walking");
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
                // Counts frames from 0, so a hit lands at once on arrival and then every 40
                // frames.
                if(!walking)
                    if (framelength++ % 40 == 0)
                        Scene.damage(getDamage());
            }

            @Override
            public void dispose() {

            }
        });
    }

    /**
     * Queues a non-looping "shouting" animation with no delay on a fresh track, then subtracts the
     * damage from the life field inherited from Enemy.
     */
    @Override
    public void damage(int damage) {
        animation.getState().addAnimation(++anim, "shouting", false, 0f);
        life-=damage;
    }
    @Override
    public int coins() {
        return 70;
    }

    @Override
    public boolean canHeadShoot() {
        return false;
    }
}
