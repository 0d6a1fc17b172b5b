// Stand-in for the Overlap2D runtime's ItemWrapper: finds an item's children by id, reads its
// components and attaches scripts to it.
package com.uwsoft.editor.renderer.utils;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.Entity;
import com.uwsoft.editor.renderer.components.MainItemComponent;
import com.uwsoft.editor.renderer.components.NodeComponent;
import com.uwsoft.editor.renderer.components.ScriptComponent;
import com.uwsoft.editor.renderer.scripts.IScript;

public class ItemWrapper {
    private final Entity entity;

    public ItemWrapper(Entity entity) {
        this.entity = entity;
    }

    /**
     * The direct child with this id, or a wrapper with a null entity when there is none.
     */
    public ItemWrapper getChild(String id) {
        NodeComponent node = entity == null ? null : entity.getComponent(NodeComponent.class);
        if (node != null) {
            for (Entity child : node.children) {
                if (id.equals(child.getComponent(MainItemComponent.class).itemIdentifier)) return new ItemWrapper(child);
            }
        }
        return new ItemWrapper(null);
    }

    public <T extends Component> T getComponent(Class<T> type) {
        return entity.getComponent(type);
    }

    public Entity getEntity() {
        return entity;
    }

    public void addScript(IScript script) {
        ScriptComponent scripts = entity.getComponent(ScriptComponent.class);
        if (scripts == null) entity.add(scripts = new ScriptComponent());
        script.init(entity);
        scripts.scripts.add(script);
    }
}
