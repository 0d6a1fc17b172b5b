/*
 * Holds the state shared by every enemy: its cached scene components, plus life, target position,
 * damage and speed read from the item's custom variable string. A gun asks hit whether a point
 * touched the enemy, calls damage to lower its life, and calls die once the life reaches zero and
 * the enemy is not yet dead. die queues a death animation on its own track and removes the entity
 * from the engine when that track ends. It also credits the subclass's coin value to the profile
 * and updates the scene counters.
 */
package net.lorbero.deadzed.actors.abs;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.overlap2d.extensions.spine.SpineObjectComponent;
import com.uwsoft.editor.renderer.components.DimensionsComponent;
import com.uwsoft.editor.renderer.components.MainItemComponent;
import com.uwsoft.editor.renderer.components.PolygonComponent;
import com.uwsoft.editor.renderer.components.TransformComponent;
import com.uwsoft.editor.renderer.utils.CustomVariables;
import com.uwsoft.editor.renderer.utils.ItemWrapper;

import net.lorbero.deadzed.Launcher;
import net.lorbero.deadzed.Scene;
import net.lorbero.deadzed.profile.Profile;
import net.lorbero.deadzed.spine.AnimationListener;

public abstract class Enemy {

    protected boolean dead = false;

    /**
     * Track counter for hit animations; each hit plays on the next track index.
     */
    int anim = 0;

    protected TransformComponent transform;
    protected DimensionsComponent dimensions;
    protected MainItemComponent item;
    protected SpineObjectComponent animation;
    protected int life;
    /**
     * Target x coordinate that a subclass moves the enemy toward.
     */
    float position;
    protected int damage;
    /**
     * Multiplier that subclasses apply to movement and animation speed.
     */
    protected float speedAlpha;
    protected FitViewport viewport;
    protected Entity entity;

    public Enemy(final ItemWrapper enemy, FitViewport viewport) {
        transform = enemy.getComponent(TransformComponent.class);
        dimensions = enemy.getComponent(DimensionsComponent.class);
        // The polygon is attached to the dimensions so that dimensions.hit in hit() can test
        // points against the enemy's shape.
        dimensions.setPolygon(enemy.getComponent(PolygonComponent.class));
        item = enemy.getComponent(MainItemComponent.class);
        animation = enemy.getComponent(SpineObjectComponent.class);
        CustomVariables vars = new CustomVariables();
        // Missing variables are read through CustomVariables, so life, position, damage and speed
        // depend on the editor item defining them.
        vars.loadFromString(item.customVars);
        life = vars.getIntegerVariable("life");
        System.out.println();
        System.out.println();
        System.out.println();
        System.out.println(item.customVars);
        position = vars.getFloatVariable("position");
        damage = vars.getIntegerVariable("damage");
        speedAlpha = vars.getFloatVariable("speed");
        this.viewport = viewport;
        entity = enemy.getEntity();

        animation.computeBoundBox(dimensions);

    }

    public int getDamage() {
        return damage;
    }

    public float getPosition() {
        return position;
    }

    public int getLife() {
        return life;
    }

    public void damage(int damage) {
        // Each call queues "shooted" on a fresh track (1, 2, 3, …), so several hits in a row play
        // at the same time instead of waiting behind each other; life may go below zero here and
        // death is left to the caller.
        animation.getState().addAnimation(++anim, "shooted", false, 0);
        life -= damage;
    }

    public boolean isDead() {
        return dead;
    }

    public Entity getEntity() {
        return entity;
    }

    /**
     * Callers check isDead first, since each call adds the coins again and reports another kill to
     * the scene.
     */
    public void die(boolean headshoot) {
        String animationName = "deading";
        if (headshoot) {
            animationName = "headshot";
        }
        // Track 999 keeps the death animation apart from the hit tracks, which is what the
        // listener below keys on to remove the entity.
        animation.getState().addAnimation(999, animationName, false, 0);
        animation.getState().addListener(new AnimationListener() {
            @Override
            public void end(int trackIndex) {
                if (trackIndex == 999) {
                    Launcher.loader.getEngine().removeEntity(entity);

                }
            }
        });
        // The enemy is flagged dead at once, while its entity stays in the engine until the death
        // animation ends.
        dead = true;
        Profile.coins += coins();
        Scene.coinsLabel.setText("" + Profile.coins);
        Scene.killed();
    }

    /**
     * Returns 0 for a miss, 1 for a body hit, and 2 for a hit in the top 4% of the enemy's height.
     */
    public int hit(Vector2 v) {
        int result = 0;

        // The point is converted to the enemy's local coordinates before testing.
        result += dimensions.hit(v.x - transform.x, v.y - transform.y) ? 1 : 0;
        // Example: height 200, transform.y 100, point y 295 gives local y 195; 200 - 195 = 5,
        // which is at most 8 (4% of 200), so the result becomes 2.
        if (dimensions.height - (v.y - transform.y) <= dimensions.height * 0.04 && result > 0) {
            result++;
        }
        return result;
    }

    /**
     * @return coins in current enemy by kill
     */
    public abstract int coins();

    /**
     * @return if this enemy could headshoot
     */
    public abstract boolean canHeadShoot();
}
