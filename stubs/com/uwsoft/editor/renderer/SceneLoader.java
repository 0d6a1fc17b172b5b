// Stand-in for the Overlap2D runtime's SceneLoader (the engine layer is not served on any registry):
// reads scenes/<name>.dt and the library in project.dt, plain JSON, into entities of an Ashley
// Engine, runs the item scripts on every engine update and disposes them when their item is
// removed. Nothing is drawn.
package com.uwsoft.editor.renderer;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntityListener;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.overlap2d.extensions.spine.SpineItemType;
import com.uwsoft.editor.renderer.components.NodeComponent;
import com.uwsoft.editor.renderer.components.ScriptComponent;
import com.uwsoft.editor.renderer.data.CompositeItemVO;
import com.uwsoft.editor.renderer.factory.EntityFactory;

public class SceneLoader {
    public EntityFactory entityFactory = new EntityFactory();
    private final Engine engine = new Engine();
    private final Json json = new Json();
    private Entity root;

    public SceneLoader() {
        engine.addSystem(new IteratingSystem(Family.all(ScriptComponent.class).get()) {
            @Override
            protected void processEntity(Entity entity, float delta) {
                ScriptComponent scripts = entity.getComponent(ScriptComponent.class);
                for (int i = 0; i < scripts.scripts.size; i++) scripts.scripts.get(i).act(delta);
            }
        });
        // Removing an item disposes its scripts and removes its children with it.
        engine.addEntityListener(new EntityListener() {
            @Override
            public void entityAdded(Entity entity) {
            }

            @Override
            public void entityRemoved(Entity entity) {
                ScriptComponent scripts = entity.getComponent(ScriptComponent.class);
                if (scripts != null) for (int i = 0; i < scripts.scripts.size; i++) scripts.scripts.get(i).dispose();
                NodeComponent node = entity.getComponent(NodeComponent.class);
                if (node != null) for (Entity child : node.children) engine.removeEntity(child);
            }
        });
    }

    public void injectExternalItemType(SpineItemType itemType) {
        entityFactory.spineItemType = itemType;
        engine.addSystem(itemType.getSystem());
    }

    /**
     * Builds the scene under a new root; the viewport's camera is centred on the scene's world.
     */
    public void loadScene(String sceneName, Viewport viewport) {
        viewport.apply(true);
        CompositeItemVO vo = json.fromJson(CompositeItemVO.class, Gdx.files.internal("scenes/" + sceneName + ".dt"));
        root = entityFactory.createEntity(null, vo);
        entityFactory.initAllChildren(engine, root, vo.composite);
        engine.addEntity(root);
    }

    @SuppressWarnings("unchecked")
    public CompositeItemVO loadVoFromLibrary(String libraryName) {
        ObjectMap<String, CompositeItemVO> library = json.fromJson(ObjectMap.class, CompositeItemVO.class, Gdx.files.internal("project.dt"));
        return library.get(libraryName);
    }

    public EntityFactory getEntityFactory() {
        return entityFactory;
    }

    public Engine getEngine() {
        return engine;
    }

    public Entity getRoot() {
        return root;
    }
}
