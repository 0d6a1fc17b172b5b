// Stand-in for the Overlap2D runtime's Spine extension: once injected into the SceneLoader, items
// with a Spine animation get a SpineObjectComponent, and every engine update advances and applies
// their animation states, so their listeners hear the events.
package com.overlap2d.extensions.spine;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.esotericsoftware.spine.SkeletonJson;

public class SpineItemType {
    private final SkeletonJson skeletonJson = new SkeletonJson(new TextureAtlas());

    public EntitySystem getSystem() {
        return new IteratingSystem(Family.all(SpineObjectComponent.class).get()) {
            @Override
            protected void processEntity(Entity entity, float delta) {
                SpineObjectComponent spine = entity.getComponent(SpineObjectComponent.class);
                spine.state.update(delta);
                spine.state.apply(spine.skeleton);
            }
        };
    }

    public void createComponent(Entity entity, String animationName) {
        entity.add(new SpineObjectComponent(skeletonJson.readSkeletonData(Gdx.files.internal(animationName))));
    }
}
