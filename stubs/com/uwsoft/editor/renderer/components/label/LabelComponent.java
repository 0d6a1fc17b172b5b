// Stand-in for the Overlap2D runtime's LabelComponent: a label's text and font scale.
package com.uwsoft.editor.renderer.components.label;

import com.badlogic.ashley.core.Component;

public class LabelComponent implements Component {
    public float fontScaleX = 1f, fontScaleY = 1f;
    private CharSequence text;

    public void setText(CharSequence text) {
        this.text = text;
    }

    public CharSequence getText() {
        return text;
    }
}
