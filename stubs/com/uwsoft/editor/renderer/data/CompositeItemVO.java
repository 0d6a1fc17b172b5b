// Stand-in for the Overlap2D runtime's item description, as read from the scene and library JSON:
// a composite (composite), a label (text), a Spine animation (animationName: its skeleton JSON) or
// a plain image.
package com.uwsoft.editor.renderer.data;

public class CompositeItemVO {
    public String itemIdentifier;
    public String layerName;
    public String customVars;
    public String text;
    public String animationName;
    public float x, y, width, height;
    public int zIndex;
    public float[] polygon;
    public CompositeVO composite;
}
