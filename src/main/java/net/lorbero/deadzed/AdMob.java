/*
 * Wraps one AdMob interstitial that is shown on demand. Each showInterstitial call runs on the UI
 * thread. A loaded ad is shown and the next one is requested straight away; otherwise a load
 * starts unless one is already running, and nothing is shown.
 */
package net.lorbero.deadzed;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdMob implements net.lorbero.deadzed.implementations.AdMob {
    private InterstitialAd ad;
    private Activity activity;

    public AdMob(Activity activity) {
        this.activity = activity;
        ad = new InterstitialAd(activity);
        ad.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");

        // A fresh ad has nothing loaded, so this call only starts the first load.
        showInterstitial();
    }

    private AdRequest generateAdRequest() {
        return new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
    }

    @Override
    public void showInterstitial() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ad.isLoaded()) {
                    ad.show();
                    ad.loadAd(generateAdRequest());
                } else {
                    if (!ad.isLoading())
                        ad.loadAd(generateAdRequest());
                }
            }
        });
    }

}
