// Stand-in for the Overlap2D runtime's MainItemComponent: an item's id, custom variables and
// visibility.
package com.uwsoft.editor.renderer.components;

import com.badlogic.ashley.core.Component;

public class MainItemComponent implements Component {
    public String itemIdentifier;
    public String customVars;
    public boolean visible = true;
}
