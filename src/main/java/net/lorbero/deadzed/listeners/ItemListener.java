/*
 * Touch script for an editor item that reports press, release and click to empty overridable hooks
 * without changing any visuals. Each frame act maps the pointer into world coordinates. A touch
 * inside the item starts a press only if no other ItemListener holds one, and releasing ends it,
 * calling clicked only when the pointer is still over the item. Components are read either by the
 * entity constructor or, after the no-argument constructor, by init.
 */
package net.lorbero.deadzed.listeners;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;
import com.uwsoft.editor.renderer.components.DimensionsComponent;
import com.uwsoft.editor.renderer.components.PolygonComponent;
import com.uwsoft.editor.renderer.components.TransformComponent;
import com.uwsoft.editor.renderer.scripts.IScript;
import com.uwsoft.editor.renderer.utils.ItemWrapper;

import net.lorbero.deadzed.Launcher;

public class ItemListener implements IScript {
	/**
	 * Static, so all ItemListener instances share one press; a ButtonListener press does not block
	 * an ItemListener.
	 */
	private static boolean globalpressed = false;
	
	private ItemWrapper item = null;
	private DimensionsComponent dimensions = null;
	
	private TransformComponent transform;
	private PolygonComponent polygon;
	
	private boolean pressed = false;
	
	public ItemListener() { }
	public ItemListener(Entity entity) {
		item = new ItemWrapper(entity);
		transform = item.getComponent(TransformComponent.class);
		dimensions = item.getComponent(DimensionsComponent.class);
		try {
			polygon = item.getComponent(PolygonComponent.class);
			dimensions.setPolygon(polygon);
		} catch (Exception e) { }
	}

	@Override
	public final void init(Entity entity) {
		item = new ItemWrapper(entity);
		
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
		// Gdx reports the pointer with y growing downward from the top; unproject through the
		// viewport turns it into world coordinates that match the item's transform.
		Vector3 v3 = Launcher.viewport.getCamera().unproject(new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0), Launcher.viewport.getScreenX(), Launcher.viewport.getScreenY(), Launcher.viewport.getScreenWidth(), Launcher.viewport.getScreenHeight());
		
		if (Gdx.input.isTouched() && !pressed && !globalpressed) {
			if (dimensions.hit(v3.x -transform.x, v3.y - transform.y)) {
				pressed = true;
				globalpressed = pressed;
				
				touchDown(item.getEntity(), v3.x, v3.y);
				System.out.println("pressed");
			}
		} else if (!Gdx.input.isTouched() && pressed) {
			System.out.println("Not pressed");
			pressed = false;
			globalpressed = pressed;
			
			// touchUp fires on every release of a held press, even when the finger has slid off
			// the item.
			touchUp(item.getEntity(), v3.x, v3.y);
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
