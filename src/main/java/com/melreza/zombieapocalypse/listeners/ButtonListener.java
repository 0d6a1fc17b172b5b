/*
 * Turns a scene entity into a push button by polling the pointer every frame. Each act call maps
 * the touch into world space and starts a press when the touch lands inside the item's shape,
 * swapping its normal child for its pressed child. On release it swaps them back, and it reports a
 * click only if the finger is still inside the shape. Components come either from the Entity
 * constructor or from init.
 */
package com.melreza.zombieapocalypse.listeners;

import com.melreza.zombieapocalypse.Launcher;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;
import com.uwsoft.editor.renderer.components.DimensionsComponent;
import com.uwsoft.editor.renderer.components.MainItemComponent;
import com.uwsoft.editor.renderer.components.PolygonComponent;
import com.uwsoft.editor.renderer.components.TransformComponent;
import com.uwsoft.editor.renderer.scripts.IScript;
import com.uwsoft.editor.renderer.utils.ItemWrapper;

public class ButtonListener implements IScript {

	/**
	 * Static, so one value is shared by every instance of this class and its subclasses; the other
	 * listener classes each keep their own flag.
	 */
	private static boolean globalpressed = false;
	private ItemWrapper item = null; 
	private DimensionsComponent dimensions = null;
	private boolean pressed = false;
	private TransformComponent transform;
	private PolygonComponent polygon;
	
	public ButtonListener()
	{
		
	}
	
	public ButtonListener(Entity e)
	{
		this.item  = new ItemWrapper(e);
		transform = this.item.getComponent(TransformComponent.class);
		dimensions =this.item.getComponent(DimensionsComponent.class);
			try {
				polygon = this.item.getComponent(PolygonComponent.class);
				dimensions.setPolygon(polygon);
			}
			catch(Exception e2){}
	}
	
	@Override
	public final void init(Entity e) {
		this.item = new ItemWrapper(e);
		// Keeps components already gathered by the Entity constructor, so they are only looked up
		// here after the no-argument constructor.
		if(dimensions ==null)
		{
			transform = this.item.getComponent(TransformComponent.class);
			dimensions =this.item.getComponent(DimensionsComponent.class);
			try 
			{
				polygon = this.item.getComponent(PolygonComponent.class);
				dimensions.setPolygon(polygon);
			}
			catch(Exception e2){}
		}
		
		
	}


	@Override
	public final void act(float delta) 
	{
		Vector3 v3 = Launcher.viewport.getCamera().unproject(new Vector3(Gdx.input.getX(),Gdx.input.getY(), 0), Launcher.viewport.getScreenX(),Launcher.viewport.getScreenY(), Launcher.viewport.getScreenWidth(),Launcher.viewport.getScreenHeight());
		
		if (Gdx.input.isTouched() && !pressed && !globalpressed) {
					// The hit test is item-local: a touch at world (130, 80) on an item at (100,
					// 50) is tested at (30, 30).
					if ((dimensions.hit(v3.x - transform.x, v3.y - transform.y))) {
							pressed = true;
							globalpressed = pressed;
							touchDown(item.getEntity(), v3.x, v3.y);
							item.getChild("pressed").getComponent(MainItemComponent.class).visible = true;
							item.getChild("normal").getComponent(MainItemComponent.class).visible = false;
					}
			} else if (!Gdx.input.isTouched() && pressed)// not touched
		  {
					    // Reached only on the first untouched frame after this instance began a
					    // press; a press held by another instance never gets here.
					    pressed = false;
					    globalpressed = pressed;
						touchUp(item.getEntity(), v3.x, v3.y);
						item.getChild("pressed").getComponent(MainItemComponent.class).visible = false;
						item.getChild("normal").getComponent(MainItemComponent.class).visible = true;
					   System.out.println("Not pressed");
					 // A release outside the shape still fires touchUp but not clicked, so
					 // dragging off cancels the click.
					 if ((dimensions.hit(v3.x - transform.x, v3.y - transform.y))) 
					 {
						clicked(item.getEntity(),v3.x,v3.y);
					 }
				}

	}

	@Override
	public final void dispose() {
		// A press held while the item is removed must not block every other button.
		if (pressed) globalpressed = false;
	}

	/**
	 * Empty by default; act is final, so subclasses change behaviour only through these three
	 * hooks.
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
