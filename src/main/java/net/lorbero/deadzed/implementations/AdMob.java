/*
 * Contract with a single call that shows an interstitial ad and returns nothing.
 */
package net.lorbero.deadzed.implementations;

public interface AdMob {
	public void showInterstitial();
}
