// Stand-in for the Overlap2D runtime's EntityFactory: builds an item's entity and components from
// its CompositeItemVO, and the entities of a composite's children.
package com.uwsoft.editor.renderer.factory;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.overlap2d.extensions.spine.SpineItemType;
import com.uwsoft.editor.renderer.components.DimensionsComponent;
import com.uwsoft.editor.renderer.components.MainItemComponent;
import com.uwsoft.editor.renderer.components.NodeComponent;
import com.uwsoft.editor.renderer.components.PolygonComponent;
import com.uwsoft.editor.renderer.components.TransformComponent;
import com.uwsoft.editor.renderer.components.label.LabelComponent;
import com.uwsoft.editor.renderer.data.CompositeItemVO;
import com.uwsoft.editor.renderer.data.CompositeVO;

public class EntityFactory {
    public SpineItemType spineItemType;

    public Entity createEntity(Entity parent, CompositeItemVO vo) {
        Entity entity = new Entity();
        TransformComponent transform = new TransformComponent();
        transform.x = vo.x;
        transform.y = vo.y;
        entity.add(transform);
        DimensionsComponent dimensions = new DimensionsComponent();
        dimensions.width = vo.width;
        dimensions.height = vo.height;
        entity.add(dimensions);
        MainItemComponent item = new MainItemComponent();
        item.itemIdentifier = vo.itemIdentifier;
        item.customVars = vo.customVars;
        entity.add(item);
        entity.add(new NodeComponent());
        if (vo.polygon != null) {
            PolygonComponent polygon = new PolygonComponent();
            polygon.vertices = vo.polygon;
            entity.add(polygon);
        }
        if (vo.text != null) {
            LabelComponent label = new LabelComponent();
            label.setText(vo.text);
            entity.add(label);
        }
        if (vo.animationName != null && spineItemType != null) spineItemType.createComponent(entity, vo.animationName);
        if (parent != null) parent.getComponent(NodeComponent.class).children.add(entity);
        return entity;
    }

    public void initAllChildren(Engine engine, Entity entity, CompositeVO vo) {
        if (vo == null) return;
        for (CompositeItemVO childVo : vo.items) {
            Entity child = createEntity(entity, childVo);
            initAllChildren(engine, child, childVo.composite);
            engine.addEntity(child);
        }
    }
}
