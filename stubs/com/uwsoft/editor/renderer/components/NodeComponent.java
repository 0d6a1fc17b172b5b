// Stand-in for the Overlap2D runtime's NodeComponent: the children of a composite item.
package com.uwsoft.editor.renderer.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.utils.Array;

public class NodeComponent implements Component {
    public Array<Entity> children = new Array<>();
}
