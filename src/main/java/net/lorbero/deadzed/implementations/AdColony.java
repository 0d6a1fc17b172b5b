/*
 * Rewarded-video ad contract: an availability check and a show call reporting through four
 * listener callbacks.
 */
package net.lorbero.deadzed.implementations;

public interface AdColony {
	public boolean canShow();
	public void showRewardedVideo(final RewardedVideoListener listener);
	
	public interface RewardedVideoListener {
		public void fail();
		public void success();
		public void start();
		public void close();
	}
}
