// Stand-in for the Overlap2D runtime's PolygonComponent: an item's hit shape, x and y pairs
// relative to the item.
package com.uwsoft.editor.renderer.components;

import com.badlogic.ashley.core.Component;

public class PolygonComponent implements Component {
    public float[] vertices;
}
