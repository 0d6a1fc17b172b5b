/*
 * Defines a zombie driven by a per-frame script added in its constructor: the script walks the
 * entity right until x reaches getPosition(), then switches once to the "brake the home" animation
 * and starts damaging the scene. Pausing or death freezes the script, and canHeadShoot() and
 * coins() report fixed values.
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

public class HardZombie extends Enemy {

    public HardZombie(ItemWrapper enemy, FitViewport viewport) {
        super(enemy, viewport);
        enemy.addScript(new IScript() {
            SpineObjectComponent animation;
            TransformComponent transform;
            private int framelength = 0;
            boolean walking = true;
            // At 180 units per second, a 0.02 s frame with speedAlpha 1 moves the zombie 3.6
            // units.
            private final int speed = 180;

            @Override
            public void init(Entity entity) {
                animation = entity.getComponent(SpineObjectComponent.class);
                transform = entity.getComponent(TransformComponent.class);
                animation.setAnimation("animation");
                // The walk animation is scaled by speedAlpha so its pace matches the movement
                // speed in act.
                animation.getState().setTimeScale(1 * speedAlpha);
            }

            @Override
            public void act(float delta) {
                // Returning early also stops framelength from advancing, so paused frames do not
                // count toward the next hit.
                if (Launcher.state == Launcher.STATE.PAUSED || isDead())
                    return;

                if (transform.x < getPosition()) {
                    transform.x += speed * delta * speedAlpha;
                } else {
                    if (walking) {
                        animation.setAnimation("brake the home");
                        animation.getState().setTimeScale(1f);
                    }
                    // Because walking turns false before the hit check in the same call,
                    // framelength is 0 there and the first hit lands on the very frame the zombie
                    // stops; later hits follow at 32, 64 and so on.
                    walking = false;
                }

                // once stopped, hit the home every 32 frames
                if (!walking && framelength++ % 32 == 0)
                    Scene.damage(getDamage());
            }

            @Override
            public void dispose() {

            }
        });
    }

    @Override
    public boolean canHeadShoot() {
        return true;
    }

    @Override
    public int coins() {
        return 400;
    }
}
