/*
 * Moves a zombie enemy to the right each frame until it reaches the x position set in its custom
 * variables, then makes it stand still and damage the scene at a fixed frame cadence. The
 * behaviour is a script attached to the item in the constructor, and it reuses the Enemy fields
 * for position, damage, speed and the dead flag. Pause and death stop both the walking and the
 * damage. A kill is worth 90 coins, and headshots are always allowed.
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

public class Zombie extends Enemy {


    public Zombie(ItemWrapper item, FitViewport viewport) {
        super(item, viewport);
        item.addScript(new IScript() {
            // Components are cached once in init, so act must not run before init.
            SpineObjectComponent animation;
            TransformComponent transform;
            // Counts frames spent attacking; it drives the damage cadence.
            private int framelength = 0;
            // Walk speed in world units per second, before scaling by speedAlpha.
            private final int speed = 4 * 40;
            // Cleared once the target position is reached, so the attack animation is set only
            // once and the zombie never walks again.
            boolean walking = true;

            @Override
            public void init(Entity entity) {
                this.animation = entity.getComponent(SpineObjectComponent.class);
                this.transform = entity.getComponent(TransformComponent.class);
                this.animation.setAnimation("animation");
                // The walk animation plays faster or slower to match speedAlpha, so the steps keep
                // pace with the movement.
                this.animation.getState().setTimeScale(1f * speedAlpha);
            }

            @Override
            public void act(float v) {
                if (Launcher.state != Launcher.STATE.PAUSED && !dead) {
                    if (transform.x < getPosition()) {
                        // Movement scales with frame time, e.g. v = 1/60 and speedAlpha 1.5 give
                        // 160 * 1.5 / 60 = 4 units per frame.
                        transform.x += speed * v * speedAlpha;
                    } else {
                        if (walking) {
                            animation.setAnimation("brake the home");
                            // The attack animation runs at normal speed whatever speedAlpha is.
                            animation.getState().setTimeScale(1f);
                        }
                        walking = false;
                    }

                    if (!walking) {
                        // Post-increment means the first damage lands on the first attacking frame
                        // (counter 0), then on every 40th frame after that, counted in frames
                        // rather than seconds.
                        if (framelength++ % 40 == 0) {
                            Scene.damage(getDamage());
                        }
                    }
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
    public int coins(){
        return 90;
    }
}
