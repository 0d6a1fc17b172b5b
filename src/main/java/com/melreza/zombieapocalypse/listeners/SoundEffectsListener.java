/*
 * Acts as a toggle button whose face follows Sounds.onEffects(). switchButtons shows either the
 * effects_off or the effects_on child and stores it in shownItem, whose own pressed and normal
 * children carry the press look. act polls the touch like the other listeners, swaps that look on
 * press and release, and calls clicked if the release is inside. It then re-reads the state, so
 * the face matches any change made during the click. Components and shownItem are set only in
 * init, so init must run before act.
 */
package com.melreza.zombieapocalypse.listeners;

import com.melreza.zombieapocalypse.Launcher;
import com.melreza.zombieapocalypse.Sounds;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;
import com.uwsoft.editor.renderer.components.DimensionsComponent;
import com.uwsoft.editor.renderer.components.MainItemComponent;
import com.uwsoft.editor.renderer.components.PolygonComponent;
import com.uwsoft.editor.renderer.components.TransformComponent;
import com.uwsoft.editor.renderer.scripts.IScript;
import com.uwsoft.editor.renderer.utils.ItemWrapper;

public class SoundEffectsListener implements IScript {
	
	/**
	 * Static and private to this class, so it allows only one held press among
	 * SoundEffectsListener instances.
	 */
	private static boolean globalpressed = false;
	private ItemWrapper item = null; 
	private ItemWrapper shownItem = null; 
	private DimensionsComponent dimensions;
	private TransformComponent transform;
	private PolygonComponent polygon;
	private boolean pressed = false;
	

	@Override
	public final void init(Entity e) {
		this.item = new ItemWrapper(e);
		transform = this.item.getComponent(TransformComponent.class);
		dimensions = this.item.getComponent(DimensionsComponent.class);
		// Any exception from the polygon lookup or from setPolygon is swallowed, and hit testing
		// then uses whatever the dimensions already hold.
		try 
		{
			polygon = this.item.getComponent(PolygonComponent.class);
			dimensions.setPolygon(polygon);
		}
		catch(Exception e2){}
		// Must run in init so shownItem is set before act dereferences it.
		switchButtons();
	}


	@Override
	public final void act(float delta) 
	{
		Vector3 v3 = Launcher.viewport.getCamera().unproject(new Vector3(Gdx.input.getX(),Gdx.input.getY(), 0), Launcher.viewport.getScreenX(),Launcher.viewport.getScreenY(), Launcher.viewport.getScreenWidth(),Launcher.viewport.getScreenHeight());
		
		if (Gdx.input.isTouched() && !pressed && !globalpressed) {
		
					// The position is made item-local first: a touch at world (130, 80) on an item
					// at (100, 50) is tested at (30, 30).
					if ((dimensions.hit(v3.x - transform.x, v3.y - transform.y))) {
							pressed = true;
							globalpressed = pressed;
							touchDown(item.getEntity(), v3.x, v3.y);
							System.out.println("pressed");
							// The pressed look is applied to whichever child is currently shown,
							// held in shownItem.
							shownItem.getChild("pressed").getComponent(MainItemComponent.class).visible = true;
							shownItem.getChild("normal").getComponent(MainItemComponent.class).visible = false;
					}
					
			} else if (!Gdx.input.isTouched() && pressed) {
						System.out.println("Not pressed");
						pressed = false;
						globalpressed = pressed;
						touchUp(item.getEntity(), v3.x, v3.y);
						// The look is restored before switchButtons runs, so a child that is about
						// to be hidden is left showing its normal look.
						shownItem.getChild("pressed").getComponent(MainItemComponent.class).visible = false;
						shownItem.getChild("normal").getComponent(MainItemComponent.class).visible = true;
					   System.out.println("Not pressed");
					 if ((dimensions.hit(v3.x - transform.x, v3.y - transform.y))) 
					 {
						clicked(item.getEntity(),v3.x,v3.y);
					 }
					 // Runs on every release, inside or outside the shape, so the face is
					 // re-synced even when no click fired.
					 switchButtons();
			}

	}

	/**
	 * Shows the child for the current state, hides the other, and points shownItem at the shown
	 * one.
	 */
	private void switchButtons() {
		// While effects are on, the effects_off child is the one shown; while they are off,
		// effects_on is shown.
		if(Sounds.onEffects())
		{
			shownItem = item.getChild("effects_off");
			shownItem.getComponent(MainItemComponent.class).visible = true;
			item.getChild("effects_on").getComponent(MainItemComponent.class).visible = false;
		}
		else
		{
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

	/**
	 * Empty hooks; act is final, so subclasses add behaviour by overriding these.
	 */
	protected void touchDown(Entity e, float x, float y)
	{
		
	}
	
	protected void touchUp(Entity e, float x, float y)
	{
		
	}
	
	protected void clicked(Entity e, float x, float y)
	{
		
	}

}
