// Stand-in for the Overlap2D runtime's CompositeVO: the children of a composite item.
package com.uwsoft.editor.renderer.data;

import com.badlogic.gdx.utils.Array;

public class CompositeVO {
    public Array<CompositeItemVO> items = new Array<>();
}
