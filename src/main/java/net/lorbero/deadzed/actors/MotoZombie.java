/*
 * Moves a MotoZombie like HardZombie, through an attached script. The zombie walks right at 190
 * units per second scaled by speedAlpha until x reaches getPosition(), then plays "brake hte home"
 * at 0.7 speed and damages the scene on a fixed cadence. Its damage() override adds a one-time
 * reaction: the first hit taken while it is still approaching queues a "walking" clip on track 7,
 * and when that clip completes the animation speeds up if the zombie has not arrived yet.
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
import net.lorbero.deadzed.spine.AnimationListener;

public class MotoZombie extends Enemy {

    /**
     * Set on the first damage() call whether or not the zombie is still approaching, so a first
     * hit after arrival uses up the one-time reaction.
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
                animation.getState().setTimeScale(1f * speedAlpha);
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
                        animation.getState().setTimeScale(.7f);
                    }
                    walking = false;
                }
                // once arrived, deal damage every 35 frames
                if (!walking) {
                    if (framelength++ % 35 == 0) Scene.damage(getDamage());
                }
            }

            @Override
            public void dispose() {
            }
        });
    }

    @Override
    public void damage(int damage) {
        // the first hit while still approaching plays "walking" on track 7, then speeds up the animation
        if (!damaged) {
            // Here transform and animation are the inherited Enemy fields, not the script's own
            // fields of the same names.
            if (transform.x < getPosition()) {
                // The clip is queued on track 7 with no loop and zero delay, so a track-7
                // completion identifies this reaction.
                animation.getState().addAnimation(7, "walking", false, 0);
                animation.getState().addListener(new AnimationListener() {
                    @Override
                    public void complete(int trackIndex, int loopCount) {
                        if (trackIndex == 7) {
                            // Arrival can happen before the clip ends; this check then keeps the
                            // 0.7 arrival speed set in act() from being overridden. With
                            // speedAlpha 1 the new scale is 1.2, and movement speed is unaffected.
                            if (transform.x < getPosition()) {
                                animation.getState().setTimeScale(1.2f*speedAlpha);
                            }

                            // The listener removes itself after the first track-7 completion,
                            // whether or not it changed the speed.
                            animation.getState().removeListener(this);
                        }

                    }
                });
            }


            damaged = true;
        }
        // Life drops on every hit, including the first, and is not clamped at zero.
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
