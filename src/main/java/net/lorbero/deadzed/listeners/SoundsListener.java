/*
 * Button script for the sound setting: switchButtons shows the "sound_off" child while
 * Sounds.onSounds() is true and "sound_on" otherwise, keeping the shown one in shownItem. On a
 * press inside the item, act hides the "normal" child of shownItem and shows its "pressed" one. On
 * release it reverses that, calls clicked if the pointer is still inside, then reruns
 * switchButtons so the face follows the current setting. Only init reads the components, so act
 * needs init to have run.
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

public class SoundsListener implements IScript {
	/**
	 * One flag for every SoundsListener; it does not see presses held by ButtonListener or the
	 * other listener classes.
	 */
	private static boolean globalpressed = false;
	
	private ItemWrapper item = null;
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
		
		// Sets shownItem before the first act call; without it, the first press would throw on a
		// null shownItem.
		switchButtons();
	}
	
	@Override
	public final void act(float delta) {
		Vector3 v3 = Launcher.viewport.getCamera().unproject(new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0), Launcher.viewport.getScreenX(), Launcher.viewport.getScreenY(), Launcher.viewport.getScreenWidth(), Launcher.viewport.getScreenHeight());
		
		if (Gdx.input.isTouched() && !pressed && !globalpressed) {
			// Subtracting the transform position gives item-local coordinates; a pointer at world
			// (300, 40) over an item at (280, 20) tests (20, 20).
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
			// Rerun after the hooks so a setting changed in clicked is shown at once; a release
			// outside the item changes nothing but still refreshes the face.
			switchButtons();
		}
		
	}
	
	private void switchButtons() {
		// Logs the setting read by the branch below on each refresh.
		System.out.println("Sounds "+Sounds.onSounds());
		if (Sounds.onSounds()) {
			shownItem = item.getChild("sound_off");
			shownItem.getComponent(MainItemComponent.class).visible = true;
			
			item.getChild("sound_on").getComponent(MainItemComponent.class).visible = false;
			
		} else {
			shownItem = item.getChild("sound_on");
			shownItem.getComponent(MainItemComponent.class).visible = true;
			
			item.getChild("sound_off").getComponent(MainItemComponent.class).visible = false;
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
