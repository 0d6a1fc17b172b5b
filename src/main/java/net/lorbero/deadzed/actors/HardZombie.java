/*
 * Drives a HardZombie through a script attached to its item. Each act() call moves the entity
 * right until its x reaches getPosition(), then switches once to the "brake the home" animation
 * and starts calling Scene.damage at a fixed cadence. Nothing happens while the game is paused or
 * the enemy is dead.
 */
package net.lorbero.deadzed.actors;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.overlap2d.extensions.spine.SpineObjectComponent;
import com.uwsoft.editor.renderer.components.TransformComponent;
import com.uwsoft.editor.renderer.scripts.IScript;
import com.uwsoft.editor.renderer.utils.ItemWrapper;

import net.lorbero.deadzed.Launcher;
import net.lorbero.deadzed.Scene;
import net.lorbero.deadzed.actors.abs.Enemy;

public class HardZombie extends Enemy {
    public HardZombie(ItemWrapper enemy, FitViewport viewport) {
        super(enemy, viewport);
        enemy.addScript(new IScript() {
            SpineObjectComponent animation;
            TransformComponent transform;
            // Counts act calls after arrival; because of the post-increment, the first damage
            // lands on the arrival call itself and then on every 32nd call after it.
            private int framelength = 0;
            // Stays true until the first arrival, so the animation switch below runs only once.
            boolean walking = true;
            private final int speed = 180;

            @Override
            public void init(Entity entity) {
                animation = entity.getComponent(SpineObjectComponent.class);
                transform = entity.getComponent(TransformComponent.class);
                animation.setAnimation("animation");
                // speedAlpha scales both this walk playback and the movement step in act().
                animation.getState().setTimeScale(1f * speedAlpha);
            }

            @Override
            public void act(float delta) {
                if (Launcher.state == Launcher.STATE.PAUSED || isDead()) return;

                if (transform.x < getPosition()) {
                    // Example: speed 180, delta 0.016 and speedAlpha 1 give 2.88 units per call; x
                    // is not clamped, so it can end up to one step past getPosition().
                    transform.x += speed * delta * speedAlpha;
                } else {
                    if (walking) {
                        animation.setAnimation("brake the home");
                        animation.getState().setTimeScale(1f);
                    }
                    walking = false;
                }
                // once arrived, deal damage every 32 frames
                if (!walking) {
                    if (framelength++ % 32 == 0) Scene.damage(getDamage());
                }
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
