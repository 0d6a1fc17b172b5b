/*
 * Declares one operation that shows an interstitial ad, with no result or callback.
 */
package com.melreza.zombieapocalypse.implementations;

public interface AdMob {
    void showInterstitial();
}
