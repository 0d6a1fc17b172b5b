package net.lorbero.deadzed.spine;

import com.esotericsoftware.spine.AnimationState.AnimationStateAdapter;
import com.esotericsoftware.spine.AnimationState.TrackEntry;

/**
 * Spine animation listener by track index: override complete and end.
 */
public class AnimationListener extends AnimationStateAdapter {

	public void complete(int trackIndex, int loopCount) {
	}

	public void end(int trackIndex) {
	}

	@Override
	public void complete(TrackEntry entry) {
		// Loop count is track time over duration, truncated: 2.5 s into a 1 s animation reports 2.
		// A zero duration gives infinity or NaN before the cast.
		complete(entry.getTrackIndex(), (int) (entry.getTrackTime() / entry.getAnimation().getDuration()));
		// The runtime keeps a non-looping animation on its track after it completes; ending it
		// there gives its end on the next update.
		if (!entry.getLoop()) entry.setTrackEnd(entry.getTrackTime());
	}

	@Override
	public void end(TrackEntry entry) {
		end(entry.getTrackIndex());
	}
}
