/*
 * Enemy that walks right at 175 units per second, scaled by speedAlpha, to getPosition(), then
 * attacks with Scene.damage every 30th frame while alive and not PAUSED. Hits queue a "shooting"
 * animation on a new track and lower life. Its own die plays a death animation, with a separate
 * one for headshots, on a reserved track and removes the entity when that track finishes, while
 * paying 700 coins and reporting the kill right away. It is the enemy of these three that allows
 * headshots.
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
import net.lorbero.deadzed.profile.Profile;
import net.lorbero.deadzed.spine.AnimationListener;

public class FrogieZombie extends Enemy {
    /**
     * Track number for hit animations; it is incremented before each use, so each hit gets a new
     * track starting at 1.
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
                animation.getState().setTimeScale(1 * speedAlpha);
            }

            @Override
            public void act(float delta) {
                if (Launcher.state!=Launcher.STATE.PAUSED) {
                    if (!isDead()) {
                        if (transform.x < getPosition()) {
                            transform.x += speed * delta * speedAlpha;
                        } else {
                            if (walking) {
                                // Switches to the attack animation only on the first frame at the
                                // target position, guarded by the walking flag.
                                animation.setAnimation("brake the home");
                                animation.getState().setTimeScale(1);
                            }
                            walking = false;
                        }

                        if (!walking) {
                            // The counter starts at 0, so damage lands at counts 0, 30, 60 and so
                            // on.
                            if (framelength++ % 30 == 0) {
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
        // Queues a non-looping "shooting" animation on a new track, then subtracts damage from
        // life without a death check.
        animation.getState().addAnimation(++anim, "shooting", false, 0);
        this.life -= damage;
    }

    @Override
    public void die(boolean headshoot) {
        String deadAnimation = "deading";
        if(headshoot) {
            deadAnimation = "headshoot";
        }
        // Track 999 carries the death animation; the listener below reacts only when that track
        // ends, so hit animations ending on lower tracks do not remove the entity.
        animation.getState().addAnimation(999, deadAnimation, false, 0);
        animation.getState().addListener(new AnimationListener() {
            @Override
            public void end(int trackIndex) {
                if(trackIndex==999)
                    Launcher.loader.getEngine().removeEntity(FrogieZombie.this.entity);
            }
        });
        // These steps run at once, before the animation finishes: the zombie is marked dead,
        // coins() is added to Profile.coins, the scene's coin label is updated, and the kill is
        // reported.
        this.dead = true;
        Profile.coins += coins();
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
