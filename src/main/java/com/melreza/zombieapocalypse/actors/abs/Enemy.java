/*
 * Shared base for enemies. The constructor pulls the item's transform, dimensions, polygon and
 * Spine animation, and reads life, stop position, damage and speed from the item's custom-variable
 * string. Shooters call hit to classify a shot, damage to reduce life, and die once life reaches
 * zero. die queues a final animation whose end removes the entity from the engine, and it credits
 * the subclass's coin reward.
 */
package com.melreza.zombieapocalypse.actors.abs;

import com.melreza.zombieapocalypse.Launcher;
import com.melreza.zombieapocalypse.Scene;
import com.melreza.zombieapocalypse.profile.Profile;
import com.melreza.zombieapocalypse.spine.AnimationListener;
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

public abstract class Enemy {
	protected boolean dead = false;
	int anim = 0;
	protected TransformComponent transform;
	protected DimensionsComponent dimensions;
	protected MainItemComponent item;
	protected SpineObjectComponent animation;
	protected int life;
	float position;
	protected int damage;
	protected float speedAlpha;
	protected FitViewport viewport;
	protected Entity entity;
	
	public Enemy(ItemWrapper enemy, FitViewport viewport) {
		transform = enemy.getComponent(TransformComponent.class);
		dimensions = enemy.getComponent(DimensionsComponent.class);
		dimensions.setPolygon(enemy.getComponent(PolygonComponent.class));
		item = enemy.getComponent(MainItemComponent.class);
		animation = enemy.getComponent(SpineObjectComponent.class);
		CustomVariables vars = new CustomVariables();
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
		// Each hit queues its animation on a fresh track number via ++anim, so hit animations
		// stack on separate tracks. Life may drop below zero here; callers decide when to call
		// die.
		animation.getState().addAnimation(++anim, "shooted", false, 0);
		life -= damage;
	} 
	
	public boolean isDead() {
		return dead;
	}
	
	public Entity getEntity() {
		return entity;
	}

	public void die(boolean headshoot) {
		String animationName = "deading";
		if (headshoot) {
			animationName = "headshot";
		}
		// Track 999 is reserved for the death animation. The listener keys on that number so the
		// entity is removed only when this animation ends, not when a hit track ends.
		animation.getState().addAnimation(999, animationName, false, 0);
		animation.getState().addListener(new AnimationListener() {
			@Override
			public void end(int trackIndex) {
				if (trackIndex == 999) {
					Launcher.loader.getEngine().removeEntity(Enemy.this.entity);
				}
			}
		});
		// dead is set before the animation finishes, so scripts that check it stop acting at once
		// while the death animation still plays.
		this.dead = true;
		Profile.coins += coins();
		Scene.coinsLabel.setText("" + Profile.coins);
		Scene.killed();
	}
	
	public int hit(Vector2 v) {
		int result = 0;
		// The point is made relative to the enemy's origin before the polygon test; a body hit
		// gives 1.
		result += dimensions.hit(v.x - transform.x, v.y - transform.y) ? 1 : 0; 
		// A hit in the top 4% of the height is promoted to 2 (head); e.g. with height 200, a hit
		// at local y 192 or above counts, since 200 − 192 = 8 ≤ 8.
		if (dimensions.height - (v.y - transform.y) <= dimensions.height * 0.04 && result > 0) result++;
		return result;
	}

	public abstract boolean canHeadShoot();
	
	public abstract int coins();
}
