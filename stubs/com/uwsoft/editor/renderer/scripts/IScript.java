// Stand-in for the Overlap2D runtime's IScript: a script attached to an item, acting on every
// engine update.
package com.uwsoft.editor.renderer.scripts;

import com.badlogic.ashley.core.Entity;

public interface IScript {
    void init(Entity entity);

    void act(float delta);

    void dispose();
}
