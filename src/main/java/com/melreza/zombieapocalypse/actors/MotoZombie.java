/*
 * Defines a zombie driven by a per-frame script that moves it right at 190 units per second until
 * x reaches getPosition(), then plays "brake hte home" at 0.7 time scale and hits the scene every
 * 35 frames. Its damage override adds a one-time animation change on the first hit and always
 * lowers life.
 */
package com.melreza.zombieapocalypse.actors;

import com.melreza.zombieapocalypse.Launcher;
import com.melreza.zombieapocalypse.Scene;
import com.melreza.zombieapocalypse.actors.abs.Enemy;
import com.melreza.zombieapocalypse.spine.AnimationListener;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.overlap2d.extensions.spine.SpineObjectComponent;
import com.uwsoft.editor.renderer.components.TransformComponent;
import com.uwsoft.editor.renderer.scripts.IScript;
import com.uwsoft.editor.renderer.utils.ItemWrapper;

public class MotoZombie extends Enemy {
    /**
     * Set by the first call to damage, so the first-hit handling runs at most once per zombie.
     */
    boolean damaged = false;

    public MotoZombie(ItemWrapper enemy, FitViewport viewport) {
        super(enemy, viewport);

        enemy.addScript(new IScript() {
            SpineObjectComponent animation;
            TransformComponent transform;
            private int framelength = 0;
            boolean walking = true;
            private final int speed = 190;

            @Override
            public void init(Entity entity) {
                animation = entity.getComponent(SpineObjectComponent.class);
                transform = entity.getComponent(TransformComponent.class);
                animation.setAnimation("walking2");
                animation.getState().setTimeScale(1 * speedAlpha);
            }

            @Override
            public void act(float delta) {
                if (Launcher.state == Launcher.STATE.PAUSED || isDead())
                    return;

                if (transform.x < getPosition()) {
                    transform.x += speed * delta * speedAlpha;
                } else {
                    if (walking) {
                        animation.setAnimation("brake hte home");
                        animation.getState().setTimeScale(0.7f);
                    }
                    // The first stopped frame has framelength 0, so the first hit lands at once
                    // and the next 35 calls later.
                    walking = false;
                }

                // once stopped, hit the home every 35 frames
                if (!walking && framelength++ % 35 == 0)
                    Scene.damage(getDamage());
            }

            @Override
            public void dispose() {

            }
        });
    }

    @Override
    public void damage(int damage) {
        // the first hit knocks the rider off the bike: play the walking animation once on track 7
        if (!damaged) {
            // This uses the enemy's own transform and animation fields, not the script's
            // same-named ones; a first hit after the zombie has stopped skips the animation but
            // still sets damaged.
            if (transform.x < getPosition()) {
                animation.getState().addAnimation(7, "walking", false, 0);
                animation.getState().addListener(new AnimationListener() {
                    @Override
                    public void complete(int trackIndex, int loopCount) {
                        // Completions on other tracks are ignored; on track 7, if the zombie is
                        // still short of its stop point, the time scale rises to 1.2 times
                        // speedAlpha, and the listener removes itself either way.
                        if (trackIndex == 7) {
                            if (MotoZombie.this.transform.x < MotoZombie.this.getPosition())
                                MotoZombie.this.animation.getState().setTimeScale(1.2f * speedAlpha);
                            MotoZombie.this.animation.getState().removeListener(this);
                        }
                    }
                });
            }
            damaged = true;
        }
        // Life drops on every hit, first or not, so 100 life and a 35 damage hit leave 65.
        life -= damage;
    }

    @Override
    public boolean canHeadShoot() {
        return false;
    }

    @Override
    public int coins() {
        return 270;
    }
}
