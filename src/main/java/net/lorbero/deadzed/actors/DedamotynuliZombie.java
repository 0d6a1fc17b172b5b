/*
 * Enemy that walks right at 150 units per second, scaled by speedAlpha, until its x reaches
 * getPosition(), then plays its attack animation and calls Scene.damage every 40th frame while
 * alive. Each hit queues a "shouting" animation and lowers life. Nothing moves while the game is
 * PAUSED.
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

public class DedamotynuliZombie extends Enemy {
    /**
     * Track number for hit animations; it is incremented before each use, so every shout goes on a
     * new track starting at 1.
     */
    int anim=0;
    public DedamotynuliZombie(ItemWrapper enemy, FitViewport viewport) {
        super(enemy,viewport);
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
                // The walk animation speed follows speedAlpha; the attack animation below resets
                // it to 1.
                animation.getState().setTimeScale(1 * speedAlpha);
            }

            @Override
            public void act(float delta) {
                if (Launcher.state!=Launcher.STATE.PAUSED) {
                    if (!isDead()) {
                        if (transform.x < getPosition()) {
                            transform.x += speed * delta * speedAlpha;
                        } else {
                            // Switches to the attack animation only once, on the first frame at
                            // the target position.
                            if (walking) {
                                animation.setAnimation("brake the home");
                                animation.getState().setTimeScale(1);
                            }
                            walking = false;
                        }

                        if (!walking) {
                            // The counter starts at 0, so damage lands at counts 0, 40, 80 and so
                            // on while the zombie stands at the target.
                            if (framelength++ % 40 == 0) {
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
    public void damage(int damage) {
        // Queues a non-looping "shouting" animation with no delay on a fresh track, then subtracts
        // damage from life; this method makes no death check.
        animation.getState().addAnimation(++anim,"shouting",false,0);
        this.life -= damage;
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
