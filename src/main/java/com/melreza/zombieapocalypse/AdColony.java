/*
 * Bridges the AdColony SDK to the game's rewarded-video interface: the constructor registers this
 * object for the SDK's reward and availability callbacks, showRewardedVideo stores the caller's
 * listener and shows a V4VC ad on the UI thread, and the SDK callbacks then report start, success
 * or failure to that listener. canShow starts from the value the launcher read at setup and is
 * overwritten by each availability change.
 */
package com.melreza.zombieapocalypse;

import android.app.Activity;

import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;

public class AdColony implements com.melreza.zombieapocalypse.implementations.AdColony, AdColonyAdAvailabilityListener, AdColonyV4VCListener, AdColonyAdListener {
    private Activity activity;
    private boolean canShow;
    /**
     * Null until the first showRewardedVideo call, so reward and start callbacks that arrive
     * before it are ignored; each later call replaces it.
     */
    private RewardedVideoListener listener = null;

    public AdColony(Activity activity, boolean canShow){
        this.activity=activity;
        this.canShow=canShow;
        com.jirbo.adcolony.AdColony.addV4VCListener(this);
        com.jirbo.adcolony.AdColony.addAdAvailabilityListener(this);
    }

    @Override
    public void showRewardedVideo(RewardedVideoListener listener) {
        this.listener=listener;
        // The ad asks the player to confirm before playing, shows a results dialog afterwards, and
        // sends its callbacks back to this object.
        final AdColonyV4VCAd ad = new AdColonyV4VCAd().withConfirmationDialog().withResultsDialog().withListener(this);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ad.show();
            }
        });

    }

    @Override
    public boolean canShow() {
        return canShow;
    }



    @Override
    public void onAdColonyAdAvailabilityChange(boolean available, String zone_id) {
        //Will be called by the SDK whenever an ad becomes available or unavailable.
        //available will equal true if an ad is ready to be shown.
        //When available becomes false, you should not attempt to show an ad.
        this.canShow=available;
    }

    @Override
    public void onAdColonyV4VCReward(AdColonyV4VCReward result) {
        if(listener!=null) {
            if (result.success()) {
                listener.success();
            } else {
                listener.fail();
            }
        }
    }

    @Override
    public void onAdColonyAdAttemptFinished(AdColonyAd ad) {

    }

    @Override
    public void onAdColonyAdStarted(AdColonyAd ad) {
        if(listener!=null)listener.start();

    }


}
