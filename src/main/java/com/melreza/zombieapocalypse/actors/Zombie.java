/*
 * Defines an enemy that walks right until it reaches the stop position read by the Enemy base,
 * then switches to an attack animation and damages the scene at a fixed frame rhythm. A per-entity
 * script attached in the constructor does all of this each frame.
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

public class Zombie extends Enemy {

	public Zombie(ItemWrapper enemy, FitViewport viewport) {
		super(enemy, viewport);
		
		enemy.addScript(new IScript() {
			SpineObjectComponent animation;
			TransformComponent transform;
			private int framelength = 0;
			boolean walking = true;
			private final int speed = 160;
			
			@Override
			public void init(Entity entity) {
				animation = entity.getComponent(SpineObjectComponent.class);
				transform = entity.getComponent(TransformComponent.class);
				animation.setAnimation("animation");
				animation.getState().setTimeScale(1 * speedAlpha);
			}
			
			@Override
			public void act(float delta) {
				if (Launcher.state != Launcher.STATE.PAUSED && !dead) {
					if (transform.x < getPosition()){
						// Speed is 160 units per second scaled by speedAlpha; e.g. speedAlpha 1.5
						// at delta 0.016 moves 3.84 units.
						transform.x  += speed * delta * speedAlpha;
					} else {
						// The walking flag makes the animation swap happen once, on the first
						// frame past the stop position, instead of restarting it every frame.
						if (walking) {
							animation.setAnimation("brake the home");
							animation.getState().setTimeScale(1);
						}
						walking = false;
					}
					if (!walking) {
						// Post-increment lands damage on the first stopped frame and then every
						// 40th act call, so the attack rate follows frame count, not delta time.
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
	public int coins() {
		return 90;
	}

}
