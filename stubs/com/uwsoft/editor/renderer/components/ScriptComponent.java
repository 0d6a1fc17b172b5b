// Stand-in for the Overlap2D runtime's ScriptComponent: the scripts attached to an item.
package com.uwsoft.editor.renderer.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.utils.Array;
import com.uwsoft.editor.renderer.scripts.IScript;

public class ScriptComponent implements Component {
    public Array<IScript> scripts = new Array<>();
}
