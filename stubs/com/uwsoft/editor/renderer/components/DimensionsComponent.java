// Stand-in for the Overlap2D runtime's DimensionsComponent: an item's size and its hit test, inside
// the polygon when one is set, else inside the box.
package com.uwsoft.editor.renderer.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.math.Intersector;

public class DimensionsComponent implements Component {
    public float width, height;
    private PolygonComponent polygon;

    public void setPolygon(PolygonComponent polygon) {
        this.polygon = polygon;
    }

    public boolean hit(float x, float y) {
        if (polygon != null) return Intersector.isPointInPolygon(polygon.vertices, 0, polygon.vertices.length, x, y);
        return x >= 0 && y >= 0 && x < width && y < height;
    }
}
