// Stand-in for the Overlap2D runtime's SpineObjectComponent: an item's Spine skeleton and its
// animation state.
package com.overlap2d.extensions.spine;

import com.badlogic.ashley.core.Component;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.uwsoft.editor.renderer.components.DimensionsComponent;

public class SpineObjectComponent implements Component {
    public Skeleton skeleton;
    public AnimationState state;

    public SpineObjectComponent(SkeletonData skeletonData) {
        skeleton = new Skeleton(skeletonData);
        state = new AnimationState(new AnimationStateData(skeletonData));
    }

    public AnimationState getState() {
        return state;
    }

    /**
     * Plays the animation on track 0, looping.
     */
    public void setAnimation(String animationName) {
        state.setAnimation(0, animationName, true);
    }

    /**
     * Sizes the item to the skeleton's bounds as the Spine editor exported them.
     */
    public void computeBoundBox(DimensionsComponent dimensions) {
        dimensions.width = skeleton.getData().getWidth();
        dimensions.height = skeleton.getData().getHeight();
    }
}
