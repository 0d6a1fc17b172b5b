/*
 * Enemy that walks right at 170 units per second, scaled by speedAlpha, until its x reaches
 * getPosition(), then switches once to its attack animation and calls Scene.damage every 35th
 * frame while alive. It neither moves nor counts frames while Launcher.state is PAUSED.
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
                // The walk animation's speed follows speedAlpha to match the movement speed; the
                // attack animation is set back to a time scale of 1.
                animation.getState().setTimeScale(1 * speedAlpha);
            }

            @Override
            public void act(float delta) {
                if (Launcher.state!=Launcher.STATE.PAUSED) {
                    if (!isDead()) {
                        if (transform.x < getPosition()) {
                            transform.x += speed * delta*speedAlpha;
                        } else {
                            // The walking flag makes the animation switch happen only on the first
                            // frame at the target position.
                            if (walking) {
                                animation.setAnimation("brake the home");
                                animation.getState().setTimeScale(1);
                            }
                            walking = false;
                        }

                        if (!walking) {
                            // framelength starts at 0, so damage lands on the first stopped frame
                            // and then at counts 35, 70 and so on; the rate follows frames, not
                            // delta.
                            if(framelength++%35==0) {
                                Scene.damage(getDamage());
                            }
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
    public int coins() {
        return 110;
    }

    @Override
    public boolean canHeadShoot() {
        // Headshots do not apply to this enemy.
        return false;
    }
}
