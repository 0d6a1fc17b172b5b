/*
 * Base for player weapons. init binds the gun and crosshair components, places the crosshair and
 * attaches a per-frame script. Each frame the script drags the crosshair with the first touch and
 * derives the gun's position, tilt and height from it. It reloads on R or on an empty magazine.
 * While a second touch or Space is held, it fires at the shoot interval and tests every enemy in
 * Launcher.enemies against the crosshair centre. Subclasses supply ammo counts, damage, interval
 * and sounds, and must assign options before the script runs, since its positioning formulas read
 * it.
 */
package com.melreza.zombieapocalypse.actors.abs;

import com.melreza.zombieapocalypse.Launcher;
import com.melreza.zombieapocalypse.Scene;
import com.melreza.zombieapocalypse.spine.AnimationListener;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.overlap2d.extensions.spine.SpineObjectComponent;
import com.uwsoft.editor.renderer.components.DimensionsComponent;
import com.uwsoft.editor.renderer.components.TransformComponent;
import com.uwsoft.editor.renderer.scripts.IScript;
import com.uwsoft.editor.renderer.utils.ItemWrapper;

public abstract class Gun {
	protected SpineObjectComponent animation;
	protected Options options; 
	/**
	 * bullets starts at -1 so the first init fills the magazine; a later init keeps a partly used
	 * count.
	 */
	protected int bullets = -1, bulletLength;
	
	protected TransformComponent transform;
	protected DimensionsComponent dimensions;
	protected TransformComponent aimTransform;
	protected DimensionsComponent aimDimensions;
	
	/**
	 * Static, so one saved crosshair spot is shared by all guns. The script restores it only when
	 * both coordinates are non-zero.
	 */
	protected static float savedX = 0, savedY = 0;

	/**
	 * True while a needReload gun plays its shot animation on track 9; no new shot fires until
	 * that track completes.
	 */
	protected boolean tryingtoshoot = false;
	
	protected boolean needReload = false;
	
	Entity entity;
	protected IScript script;
	
	public void init(ItemWrapper gun, ItemWrapper aim, int bulletLength) {
		transform = gun.getComponent(TransformComponent.class);
		dimensions = gun.getComponent(DimensionsComponent.class);
		aimTransform = aim.getComponent(TransformComponent.class);
		aimDimensions = aim.getComponent(DimensionsComponent.class);
    	animation = gun.getChild("gun").getComponent(SpineObjectComponent.class);
    	this.bulletLength = bulletLength;
    	if (bullets <= 0) bullets = bulletLength;
    	Scene.bulletsLabel.setText(bullets + "/" + bulletLength);
    	initScript();
    	entity = gun.getEntity();

    	// Centres the crosshair at x 800 and 200 units below y 480; e.g. width 100 and height 60
    	// give x 750, y 250.
    	aimTransform.x = 800 - aimDimensions.width / 2f;
    	aimTransform.y = 480 - aimDimensions.height / 2f - 200;

    	// The script must already be built by initScript above, or a null script would be
    	// attached.
    	gun.getChild("gun").addScript(script);
	}
	
	public void resetBullets() {
		bullets = bulletLength;
		Scene.bulletsLabel.setText(bullets + "/" + bulletLength);
	}
	
	private void initScript() {
		script = new IScript() {
			float aimDiffX, aimDiffY;
			float tempGunY;
			float framelength = 0;
			boolean shooting = false, reloading = false;
			boolean justTouched = false;
			
			@Override
			public void init(Entity entity) {
				// The gun's starting y is kept as the base that the crosshair-driven height offset
				// is subtracted from.
				tempGunY = transform.y;
				if (savedX != 0 && savedY != 0) {
					aimTransform.x  = savedX;
		        	aimTransform.y = savedY;
				}
	        	// Adding aimGunDiff puts the gun right of the aim. The offset
	        	// shrinks as the aim rises above y = 100.
	        	transform.x = aimTransform.x + options.aimGunDiff * (1 - (aimTransform.y - 100) * options.gunByAimAlphaX);
	        	// The gun is level when the crosshair is at y 300; with rotationAlpha 0.1, a
	        	// crosshair at y 400 gives rotation -10.
	        	transform.rotation = -(aimTransform.y - 300) * options.rotationAlpha;
            	transform.y = tempGunY - aimTransform.y * options.yAlpha;
	        	animation.setAnimation("idle");
			}
			
			@Override
			public void act(float delta) {
			
				if (Launcher.state == Launcher.STATE.PAUSED) {
					if (shooting) {
		        		shooting = false;
		        		animation.setAnimation("idle");
					}
					return;
				}
			
				// Screen touch coordinates are mapped through the game viewport into the same
				// world units as the crosshair.
				Vector3 v3 = Launcher.viewport.getCamera().unproject(new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0), 
						Launcher.viewport.getScreenX(), Launcher.viewport.getScreenY(), 
						Launcher.viewport.getScreenWidth(), Launcher.viewport.getScreenHeight());

				if (Gdx.input.isTouched(0)) {
					if (!justTouched) {
						// On the first frame of a touch the grab offset is stored, so dragging
						// moves the crosshair relative to where it was grabbed instead of snapping
						// its corner to the finger.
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
					// Each axis is checked separately: a move that would push the crosshair past a
					// screen edge is dropped for that axis only.
					if (v3.x - aimDiffX > 0 && v3.x - aimDiffX + aimDimensions.width < Launcher.WIDTH) {
						aimTransform.x = v3.x - aimDiffX;	
					}
					if (v3.y - aimDiffY > 0 && v3.y - aimDiffY + aimDimensions.height < Launcher.HEIGHT) {
						aimTransform.y = v3.y - aimDiffY;
					}
					transform.x = aimTransform.x + options.aimGunDiff * (1 - (aimTransform.y - 100) * options.gunByAimAlphaX);
					transform.rotation = -(aimTransform.y - 300) * options.rotationAlpha;
	            	transform.y = tempGunY - aimTransform.y * options.yAlpha;
				}
				if (Gdx.input.isKeyJustPressed(Keys.R)) {
					// A full magazine ignores R; the return also skips the firing check for this
					// frame.
					if (getBullets() == getBulletLength()) return;
					tryingtoshoot = false;
					animation.getState().clearTrack(9);
					// bullets is zeroed at once, so nothing can fire until the reload animation
					// completes and refills it.
					bullets = 0;
					reloading = true; shooting = false;
					animation.setAnimation("reload");
					animation.state.setTimeScale(0.69f);
					reloadSound();
					animation.state.addListener(new AnimationListener() {
						@Override
						public void complete(int trackIndex, int loopCount) {
							animation.setAnimation("idle");
							bullets = bulletLength;
							Scene.bulletsLabel.setText(bullets + "/" + bulletLength);
							// The listener removes itself after its first completion, so each
							// reload refills the magazine once.
							animation.getState().removeListener(this);
						}
					});
				}
				if (Gdx.input.isTouched(1) || Gdx.input.isKeyPressed(Keys.SPACE)) {
	        		// Shots are tested at the crosshair centre, not its corner.
	        		float aimx = aimTransform.x + aimDimensions.width / 2f,
	            			aimy = aimTransform.y + aimDimensions.height / 2f;
	        		if (getBullets() < 1) {
	        			// The reloading flag keeps a held trigger on an empty magazine from
	        			// restarting the reload every frame.
	        			if (!reloading) {
	        				tryingtoshoot = false;
	        				animation.getState().clearTrack(9);
	            			reloading = true; shooting = false;
	        				animation.setAnimation("reload");
	        				animation.state.setTimeScale(0.69f);
	        				reloadSound();
	            			animation.getState().addListener(new AnimationListener() {
	            				@Override
	            				public void complete(int trackIndex, int loopCount) {
	            					animation.setAnimation("idle");
	            					bullets = bulletLength;
	            					Scene.bulletsLabel.setText(bullets + "/" + bulletLength);
	            					animation.getState().removeListener(this);
	            				}
	            			});
	        			}
	        		} else {
	        			if (!shooting) {
	        				// Animation speed doubles while firing, overriding the 0.69 set for
	        				// reloading.
	        				animation.state.setTimeScale(2f);
	        				shooting = true;
	        				reloading = false;
	        			}
	        			// Post-increment fires on the first held frame and then every
	        			// getShootInterval() frames; e.g. interval 10 fires at counts 0, 10, 20.
	        			if (framelength++ % getShootInterval() == 0 && !tryingtoshoot) {
	            			// needReload guns block the next shot until the track 9 shot animation
	            			// completes; other guns simply restart that animation on each shot.
	            			if (needReload) {
	            				animation.getState().clearTrack(9);
	            				animation.getState().addAnimation(9, "shooting", false, 0);
	                			tryingtoshoot = true;
	            				animation.getState().addListener(new AnimationListener() {
	            					@Override
	            					public void complete(int trackIndex, int loopCount) {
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
	        				useBullet();
	        				fireSound();
	        				Scene.bulletsLabel.setText(getBullets() + "/" + getBulletLength());
	        				// Every enemy is tested, so one shot can hit several overlapping
	        				// enemies.
	        				for (Enemy e: Launcher.enemies) {
	                			int t = e.hit(new Vector2(aimx, aimy));
	                			// 0 - miss, 1 - body, 2 - head
	                			if (t > 0) {
	                				boolean headshoot;
	                				// A head hit on an enemy that allows it deals its whole
	                				// remaining life, so it dies from this shot.
	                				if (t == 2 && e.canHeadShoot()) {
	                					e.damage(e.getLife());
	                					headshoot = true;
	            	        			
	                				} else {
	                    				e.damage(Gun.this.getDamage());
	                    				headshoot = false;
	                				}
	        	        			// The isDead check keeps die, and its coin award, from running
	        	        			// twice for an enemy whose death animation is still playing.
	        	        			if (e.getLife() <= 0 && !e.isDead()) {
	        	        				e.die(headshoot);
	        	        				
	        	        			}
	                			}
	                		}
	        			} 	
	        		} 
				} else {
					if (shooting) {
						// Resetting framelength on release makes the next press fire on its first
						// frame.
						framelength = 0;
						animation.setAnimation("idle");
	        			shooting = false;
					}
				}		
			}
			@Override
			public void dispose() {
			}
		};
	}
	
	public abstract int getBullets();
	
	public abstract int getBulletLength();
	
	public abstract int getDamage();

	public abstract void remove();
	
	public abstract void show();

	protected abstract void reloadSound();

	public abstract int getShootInterval();

	protected abstract void fireSound();

	public abstract void useBullet();

	/**
	 * Tuning factors for the crosshair-to-gun formulas: rotation per unit of crosshair height,
	 * vertical drop per unit, how fast the horizontal offset shrinks with height, and the base
	 * horizontal offset.
	 */
	public static class Options {
		public float rotationAlpha, yAlpha, gunByAimAlphaX, aimGunDiff;
		
		public Options(float rotationAlpha, float yAlpha, float gunByAimAlphaX, float aimGunDiff) {
			this.rotationAlpha = rotationAlpha;
			this.yAlpha = yAlpha;
			this.gunByAimAlphaX  = gunByAimAlphaX;
			this.aimGunDiff = aimGunDiff;
		}
	}
}
