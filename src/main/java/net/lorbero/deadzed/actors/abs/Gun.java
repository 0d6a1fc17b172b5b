/*
 * Runs a weapon and its aim reticle: init caches the gun and aim components, fills the magazine,
 * centres the aim and attaches a per-frame script to the "gun" child. In that script the first
 * pointer drags the aim while keeping the grab offset, and the gun's x, y and rotation follow the
 * aim through the Options coefficients. The second pointer or the space key fires at the
 * subclass's frame interval at the aim centre, testing every enemy in Launcher.enemies. An empty
 * magazine or the R key starts a reload animation, and its completion refills the magazine.
 * Subclasses supply sounds, counts, damage and bullet use; options must be set before the script's
 * init runs.
 */
package net.lorbero.deadzed.actors.abs;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.overlap2d.extensions.spine.SpineObjectComponent;
import com.uwsoft.editor.renderer.components.DimensionsComponent;
import com.uwsoft.editor.renderer.components.TransformComponent;
import com.uwsoft.editor.renderer.scripts.IScript;
import com.uwsoft.editor.renderer.utils.ItemWrapper;

import net.lorbero.deadzed.Launcher;
import net.lorbero.deadzed.Scene;
import net.lorbero.deadzed.spine.AnimationListener;

public abstract class Gun {


    /**
     * Static, so the saved aim position is shared by every Gun instance.
     */
    protected static float savedX = 0, savedY = 0;
    Entity entity;
    protected IScript script;
    protected TransformComponent transform;
    protected DimensionsComponent dimensions;
    protected TransformComponent aimTransform;
    protected DimensionsComponent aimDimensions;
    protected SpineObjectComponent animation;
    /**
     * -1 makes the first init fill the magazine; a later init keeps a partly used magazine.
     */
    protected int bullets = -1;
    protected int bulletLength;
    protected Options options;

    /**
     * While true, track 9's shooting animation must finish before the next shot can fire.
     */
    protected boolean tryingtoshoot = false;
    /**
     * Set by subclasses to make shots wait for the shooting animation instead of restarting it.
     */
    protected boolean needReload = false;

    public void init(ItemWrapper item, ItemWrapper aim, int bulletLength) {
        transform = item.getComponent(TransformComponent.class);
        dimensions = item.getComponent(DimensionsComponent.class);
        aimTransform = aim.getComponent(TransformComponent.class);
        aimDimensions = aim.getComponent(DimensionsComponent.class);
        animation = item.getChild("gun").getComponent(SpineObjectComponent.class);
        this.bulletLength = bulletLength;
        if (bullets <= 0) {
            bullets = bulletLength;
        }
        Scene.bulletsLabel.setText(bullets + "/" + bulletLength);
        initScript();
        entity = item.getEntity();
        // Places the aim so that its centre is at (800, 280).
        aimTransform.x = 800 - aimDimensions.width / 2;
        aimTransform.y = 480 - aimDimensions.height / 2 - 200;

        // The script reads the fields set above, so it is added only after they are filled.
        item.getChild("gun").addScript(script);

    }


    public void resetBullets() {
        bullets = bulletLength;
        Scene.bulletsLabel.setText(bullets + "/" + bulletLength);
    }

    /**
     * The script's fields (drag offset, frame counter, shooting and reloading flags) live only in
     * this script instance and persist across frames.
     */
    private void initScript() {
        script = new IScript() {
            float tempGunY;

            float aimDiffX, aimDiffY;

            @Override
            public void init(Entity entity) {
                // The gun's y from the scene is kept as the base that every later y offset is
                // taken from.
                tempGunY = transform.y;

                // The saved aim is used only when both coordinates are non-zero; a saved 0 on
                // either axis counts as no saved position.
                if (savedX != 0 && savedY != 0) {
                    aimTransform.x = savedX;
                    aimTransform.y = savedY;
                }

                // The gun sits aimGunDiff right of the aim, scaled down as the aim rises; e.g.
                // gunByAimAlphaX 0.001 and aim y 300 give aimGunDiff * 0.8.
                transform.x = aimTransform.x + options.aimGunDiff * (1 - (aimTransform.y - 100) * options.gunByAimAlphaX);
                // Rotation is zero when the aim is at y 300; e.g. rotationAlpha 0.1 and aim y 400
                // give -10.
                transform.rotation = -(aimTransform.y - 300) * options.rotationAlpha;
                // The higher the aim, the lower the gun moves, by aimTransform.y * yAlpha.
                transform.y = tempGunY - aimTransform.y * options.yAlpha;

                animation.setAnimation("idle");
            }

            float framelength = 0;
            boolean shooting = false;
            boolean reloading = false;

            boolean justTouched = false;

            @Override
            public void act(float v) {

                // While paused only the shooting state is dropped back to idle; aiming and firing
                // are skipped.
                if (Launcher.state == Launcher.STATE.PAUSED) {
                    if (shooting) {
                        shooting = false;
                        animation.setAnimation("idle");
                    }
                } else {


                    // Converts the first pointer's screen position into world coordinates through
                    // the viewport, so the aim tracks the touch point in scene units.
                    Vector3 v3 = Launcher.viewport.getCamera().unproject(new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0), Launcher.viewport.getScreenX(), Launcher.viewport.getScreenY(), Launcher.viewport.getScreenWidth(), Launcher.viewport.getScreenHeight());

                    if (Gdx.input.isTouched(0)) {
                        // On the first touched frame, the offset between the touch and the aim is
                        // stored, so dragging moves the aim by the finger's motion and not to the
                        // finger itself.
                        if (!justTouched) {
                            aimDiffX = v3.x - aimTransform.x;
                            aimDiffY = v3.y - aimTransform.y;
                            framelength = 0;
                            justTouched = true;
                        }
                    } else {
                        if (justTouched) {
                            justTouched = false;
                        }
                    }

                    if (Gdx.input.isTouched(0)) {
                        // Each axis moves only while the whole aim stays inside the world, so at
                        // an edge the aim still slides along the other axis. Example: aim width
                        // 100 and a proposed x of WIDTH - 50 give a right edge past WIDTH, so x
                        // stays.
                        if (v3.x - aimDiffX > 0 && v3.x - aimDiffX + aimDimensions.width < Launcher.WIDTH) {
                            aimTransform.x = v3.x - aimDiffX;
                        }
                        if (v3.y - aimDiffY > 0 && v3.y - aimDiffY + aimDimensions.height < Launcher.HEIGHT) {
                            aimTransform.y = v3.y - aimDiffY;
                        }


                        // Same placement as in init, recomputed whenever the aim moves.
                        transform.x = aimTransform.x + options.aimGunDiff * (1 - (aimTransform.y - 100) * options.gunByAimAlphaX);
                        transform.rotation = -(aimTransform.y - 300) * options.rotationAlpha;
                        transform.y = tempGunY - aimTransform.y * options.yAlpha;
                    }

                    if (Gdx.input.isKeyJustPressed(Input.Keys.R)) {
                        // With a full magazine, the return leaves act for this frame, so firing is
                        // skipped too.
                        if (getBullets() == getBulletLength()) return;
                        tryingtoshoot = false;
                        // Clearing track 9 stops any shooting animation that would overlap the
                        // reload.
                        animation.getState().clearTrack(9);
                        bullets = 0;
                        reloading = true;
                        shooting = false;
                        animation.setAnimation("reload");
                        animation.state.setTimeScale(0.69f);
                        reloadSound();
                        // Refills once, on the first completion event, then removes itself so it
                        // does not fire again.
                        animation.state.addListener(new AnimationListener() {
                            @Override
                            public void complete(int track, int loopCount) {
                                animation.setAnimation("idle");
                                bullets = bulletLength;
                                Scene.bulletsLabel.setText(bullets + "/" + bulletLength);
                                animation.getState().removeListener(this);
                            }
                        });
                    }
                    if (Gdx.input.isTouched(1) || Gdx.input.isKeyPressed(Input.Keys.SPACE)) {

                        // Shots land at the aim's centre.
                        float aimx = (aimTransform.x + aimDimensions.width / 2), aimy = (aimTransform.y + aimDimensions.height / 2);


                        if (getBullets() < 1) {
                            // The reloading flag keeps a held trigger from starting a new reload
                            // and adding another listener on every frame.
                            if (!reloading) {
                                tryingtoshoot = false;
                                animation.getState().clearTrack(9);
                                reloading = true;
                                shooting = false;
                                animation.setAnimation("reload");
                                animation.state.setTimeScale(0.69f);
                                reloadSound();

                                animation.getState().addListener(new AnimationListener() {
                                    @Override
                                    public void complete(int track, int loopCount) {
                                        animation.setAnimation("idle");
                                        bullets = bulletLength;
                                        Scene.bulletsLabel.setText(bullets + "/" + bulletLength);
                                        animation.getState().removeListener(this);
                                    }
                                });
                            }
                        } else {

                            if (!shooting) {
                                // The first frame of a burst doubles the animation speed and ends
                                // any reloading state.
                                animation.state.setTimeScale(2f);
                                shooting = true;
                                reloading = false;
                            }
                            // Post-increment fires on counter values 0, interval, 2 × interval and
                            // so on, e.g. interval 10 fires on frames 0, 10 and 20. The counter
                            // still advances while tryingtoshoot blocks, so a blocked shot waits
                            // for the next multiple.
                            if ((framelength++) % getShootInterval() == 0 && !tryingtoshoot) {
                                if (needReload) {
                                    animation.getState().clearTrack(9);
                                    animation.getState().addAnimation(9, "shooting", false, 0);
                                    tryingtoshoot = true;
                                    animation.getState().addListener(new AnimationListener() {
                                        @Override
                                        public void complete(int trackIndex, int loopCount) {
                                            // Only the end of track 9 unblocks firing; other
                                            // tracks finishing are ignored.
                                            if (trackIndex == 9) {
                                                tryingtoshoot = false;
                                                animation.getState().removeListener(this);
                                            }
                                        }
                                    });
                                } else {
                                    animation.getState().clearTrack(9);
                                    animation.getState().addAnimation(9, "shooting", false, 0);
                                }


                                // The bullet is spent and the label updated before hits are
                                // resolved.
                                useBullet();
                                fireSound();

                                Scene.bulletsLabel.setText(getBullets() + "/" + getBulletLength());

                                // Every enemy is tested, so one shot can hit several overlapping
                                // enemies.
                                for (Enemy enemy : Launcher.enemies) {
                                    int t = enemy.hit(new Vector2(aimx, aimy));
                                    if (t > 0) {
                                        boolean headshoot = false;
                                        // A headshot deals exactly the enemy's remaining life,
                                        // e.g. life 30 drops to 0 and die(true) follows; where
                                        // headshots are not allowed, a top hit takes normal
                                        // damage.
                                        if (t == 2 && enemy.canHeadShoot()) {
                                            enemy.damage(enemy.getLife());
                                            headshoot = true;
                                        } else {
                                            enemy.damage(getDamage());
                                        }
                                        // The isDead check makes die, and its coin reward, happen
                                        // only once per enemy.
                                        if (enemy.getLife() <= 0 && !enemy.isDead()) {
                                            enemy.die(headshoot);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        if (shooting) {
                            // Releasing fire resets the cadence, so the next press fires on its
                            // first frame.
                            framelength = 0;
                            animation.setAnimation("idle");
                            shooting = false;
                        }
                    }
                }

            }

            @Override
            public void dispose() {

            }
        };
    }

    /**
     * do all things that is when we need to play fire sound
     */
    protected abstract void fireSound();

    /**
     * do all things that is when we need to play reload sound
     */
    protected abstract void reloadSound();

    /**
     * @return bullets in one magazine
     */
    public abstract int getBulletLength();

    /**
     * @return bullets that left in magazine
     */
    public abstract int getBullets();

    /**
     * @return damage of current gun
     */
    public abstract int getDamage();

    /**
     * @return number of frames between two shots
     */
    public abstract int getShootInterval();

    /**
     * removes this gun
     */
    public abstract void remove();

    /**
     * call this method when we show current gun in game
     */
    public abstract void show();

    /**
     * do needed things when we spent 1 bullet
     */
    public abstract void useBullet();

    /**
     * Tuning coefficients for how the gun follows the aim: rotation per unit of aim height, the y
     * drop, how much the horizontal gap shrinks with height, and the base horizontal gap.
     */
    public static class Options {
        public float rotationAlpha;
        public float yAlpha;
        public float gunByAimAlphaX;
        public float aimGunDiff;

        public Options(float rotationAlpha, float yAlpha, float gunByAimAlphaX, float aimGunDiff) {
            this.rotationAlpha = rotationAlpha;
            this.yAlpha = yAlpha;
            this.gunByAimAlphaX = gunByAimAlphaX;
            this.aimGunDiff = aimGunDiff;
        }
    }
}
