/*
 * Per-frame touch handling for an editor item that swaps its "pressed" and "normal" children and
 * reports press, release and click to overridable hooks. act maps the pointer into world
 * coordinates and starts a press when a touch lands inside the item while no other ButtonListener
 * holds one. On release it shows "normal" again and calls clicked only if the pointer is still
 * over the item. The hit data comes from the entity constructor or, when the no-argument
 * constructor was used, from init.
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

public class ButtonListener implements IScript {
	/**
	 * Shared by every ButtonListener, so only one of them can hold a press at a time; the other
	 * listener classes keep their own separate flag.
	 */
	private static boolean globalpressed = false;
	
	private ItemWrapper item = null;
	private DimensionsComponent dimensions = null;
	
	private TransformComponent transform;
	private PolygonComponent polygon;
	
	private boolean pressed = false;
	
	public ButtonListener() { }
	public ButtonListener(Entity entity) {
		item = new ItemWrapper(entity);
		transform = item.getComponent(TransformComponent.class);
		dimensions = item.getComponent(DimensionsComponent.class);
		// Any exception from the polygon lookup or setPolygon is swallowed, so items without a
		// polygon still get a listener.
		try {
			polygon = item.getComponent(PolygonComponent.class);
			dimensions.setPolygon(polygon);
		} catch (Exception e) { }
	}

	@Override
	public final void init(Entity entity) {
		item = new ItemWrapper(entity);
		
		// Keeps the components already read by the entity constructor; only the wrapper is
		// refreshed.
		if (dimensions == null) {
			transform = item.getComponent(TransformComponent.class);
			dimensions = item.getComponent(DimensionsComponent.class);
			try {
				polygon = item.getComponent(PolygonComponent.class);
				dimensions.setPolygon(polygon);
			} catch (Exception e) { }
		}
	}
	
	@Override
	public final void act(float delta) {
		Vector3 v3 = Launcher.viewport.getCamera().unproject(new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0), Launcher.viewport.getScreenX(), Launcher.viewport.getScreenY(), Launcher.viewport.getScreenWidth(), Launcher.viewport.getScreenHeight());
		
		if (Gdx.input.isTouched() && !pressed && !globalpressed) {
			// The hit test is item-local: a touch at world (120, 80) on an item at (100, 50)
			// checks (20, 30).
			if (dimensions.hit(v3.x -transform.x, v3.y - transform.y)) {
				pressed = true;
				globalpressed = pressed;
				
				touchDown(item.getEntity(), v3.x, v3.y);
				
				item.getChild("pressed").getComponent(MainItemComponent.class).visible = true;
				item.getChild("normal").getComponent(MainItemComponent.class).visible = false;
				
			}
		} else if (!Gdx.input.isTouched() && pressed) {
			pressed = false;
			globalpressed = pressed;
			
			touchUp(item.getEntity(), v3.x, v3.y);
			
			item.getChild("pressed").getComponent(MainItemComponent.class).visible = false;
			item.getChild("normal").getComponent(MainItemComponent.class).visible = true;
			System.out.println("Not pressed");
			if (dimensions.hit(v3.x -transform.x, v3.y - transform.y)) {
				clicked(item.getEntity(), v3.x, v3.y);
			}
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
