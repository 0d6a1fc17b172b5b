/*
 * Toggle-style button script whose visible face follows Sounds.onEffects(): switchButtons shows
 * "effects_off" while effects are on and "effects_on" otherwise, and stores the shown child in
 * shownItem. act handles press and release like the other listeners, swapping the "pressed" and
 * "normal" children of shownItem. It reruns switchButtons after each release so the face reflects
 * any change made in clicked. Components are read only in init, so init must run before act.
 */
package net.lorbero.deadzed.listeners;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;
import com.uwsoft.editor.renderer.components.DimensionsComponent;
import com.uwsoft.editor.renderer.components.MainItemComponent;
import com.uwsoft.editor.renderer.components.PolygonComponent;
import com.uwsoft.editor.renderer.components.TransformComponent;
import com.uwsoft.editor.renderer.scripts.IScript;
import com.uwsoft.editor.renderer.utils.ItemWrapper;

import net.lorbero.deadzed.Launcher;
import net.lorbero.deadzed.Sounds;

public class SoundEffectsListener implements IScript {
	/**
	 * Shared only among SoundEffectsListener instances; the other listener classes have their own
	 * flags.
	 */
	private static boolean globalpressed = false;
	
	private ItemWrapper item = null;
	/**
	 * shownItem is the child currently shown; its own "pressed" and "normal" children carry the
	 * press feedback.
	 */
	private ItemWrapper shownItem = null;
	
	private DimensionsComponent dimensions;
	private PolygonComponent polygon;
	private TransformComponent transform;
	
	private boolean pressed = false;
	
	@Override
	public final void init(Entity entity) {
		item = new ItemWrapper(entity);
		transform = item.getComponent(TransformComponent.class);
		dimensions = item.getComponent(DimensionsComponent.class);
		try {
			polygon = item.getComponent(PolygonComponent.class);
			dimensions.setPolygon(polygon);
		} catch (Exception e) { }
		
		// Must run in init so shownItem is set before act can dereference it.
		switchButtons();
	}
	
	@Override
	public final void act(float delta) {
		Vector3 v3 = Launcher.viewport.getCamera().unproject(new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0), Launcher.viewport.getScreenX(), Launcher.viewport.getScreenY(), Launcher.viewport.getScreenWidth(), Launcher.viewport.getScreenHeight());
		
		// While a touch is held outside the item the hit test repeats every frame, so a finger
		// dragged onto the item still starts a press.
		if (Gdx.input.isTouched() && !pressed && !globalpressed) {
			if (dimensions.hit(v3.x -transform.x, v3.y - transform.y)) {
				pressed = true;
				globalpressed = pressed;
				
				touchDown(item.getEntity(), v3.x, v3.y);
				System.out.println("pressed");
				
				shownItem.getChild("pressed").getComponent(MainItemComponent.class).visible = true;
				shownItem.getChild("normal").getComponent(MainItemComponent.class).visible = false;
			}
		} else if (!Gdx.input.isTouched() && pressed) {
			System.out.println("Not pressed");
			pressed = false;
			globalpressed = pressed;
			
			touchUp(item.getEntity(), v3.x, v3.y);
			shownItem.getChild("pressed").getComponent(MainItemComponent.class).visible = false;
			shownItem.getChild("normal").getComponent(MainItemComponent.class).visible = true;
			System.out.println("Not pressed");
			if (dimensions.hit(v3.x -transform.x, v3.y - transform.y)) {
				clicked(item.getEntity(), v3.x, v3.y);
			}
			// Runs after clicked, so toggling the effects setting there updates the visible face
			// in the same frame; the next press then uses the new shownItem.
			switchButtons();
		}
		
	}
	
	private void switchButtons() {
		// Example: with effects on, effects_off becomes shownItem and visible while effects_on is
		// hidden; with effects off the roles swap.
		if (Sounds.onEffects()) {
			shownItem = item.getChild("effects_off");
			shownItem.getComponent(MainItemComponent.class).visible = true;
			
			item.getChild("effects_on").getComponent(MainItemComponent.class).visible = false;
			
		} else {
			shownItem = item.getChild("effects_on");
			shownItem.getComponent(MainItemComponent.class).visible = true;
			
			item.getChild("effects_off").getComponent(MainItemComponent.class).visible = false;
		}
	}

	@Override
	public final void dispose() {
		// A press held while the item is removed must not block every other button.
		if (pressed) globalpressed = false;
	}
	
	protected void touchDown(Entity itemEntity, float x, float y) {
	}
	
	protected void touchUp(Entity itemEntity, float x, float y) {
	}
	
	protected void clicked(Entity itemEntity, float x, float y) {
	}

}
