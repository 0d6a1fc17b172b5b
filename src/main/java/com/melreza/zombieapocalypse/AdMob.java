/*
 * Keeps one interstitial ad and reloads it after each display, so a later showInterstitial call
 * can find a loaded ad.
 */
package com.melreza.zombieapocalypse;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdMob implements com.melreza.zombieapocalypse.implementations.AdMob {
    private InterstitialAd ad;
    private Activity activity;

    public AdMob(Activity activity) {
        this.activity=activity;
        ad = new InterstitialAd(activity);
        ad.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
        // Nothing is loaded yet, so this first call only starts loading the ad.
        showInterstitial();
    }

    private AdRequest generateAdRequest(){
        return new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
    }

    @Override
    public void showInterstitial() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A call made while a load is still in progress does nothing, so no ad is shown
                // for that call.
                if(ad.isLoaded()){
                    ad.show();
                    ad.loadAd(generateAdRequest());
                }else if(!ad.isLoading()){
                    ad.loadAd(generateAdRequest());
                }
            }
        });
    }
}
