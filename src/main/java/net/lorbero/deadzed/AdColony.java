/*
 * Adapts AdColony rewarded-video (V4VC) callbacks to the game's RewardedVideoListener. The
 * constructor registers this object with the SDK for reward and availability events, and
 * availability changes overwrite the canShow flag the caller seeded. showRewardedVideo stores the
 * listener and shows an ad with confirmation and result dialogs on the UI thread. The SDK later
 * reports start when the ad begins, and success or fail when the reward result arrives.
 */
package net.lorbero.deadzed;

import android.app.Activity;

import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;

public class AdColony implements net.lorbero.deadzed.implementations.AdColony,
        AdColonyAdAvailabilityListener,
        AdColonyV4VCListener,
        AdColonyAdListener {
    private Activity activity;
    private boolean canShow;
    private RewardedVideoListener listener = null;

    public AdColony(Activity a, boolean canShow) {
        activity = a;
        this.canShow = canShow;
        com.jirbo.adcolony.AdColony.addV4VCListener(this);
        com.jirbo.adcolony.AdColony.addAdAvailabilityListener(this);
    }

    @Override
    public void showRewardedVideo(RewardedVideoListener listener) {
        // Only the latest listener is kept, so every later callback goes to whoever asked last.
        this.listener = listener;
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
    public void onAdColonyAdAvailabilityChange(boolean available, String zoneId) {
        // The zoneId is not checked, so a change in any zone overwrites the flag.
        canShow = available;
    }

    @Override
    public void onAdColonyV4VCReward(AdColonyV4VCReward adColonyV4VCReward) {
        if (listener != null) {
            if (adColonyV4VCReward.success())
                listener.success();
            else listener.fail();
        }
    }

    @Override
    public void onAdColonyAdAttemptFinished(AdColonyAd adColonyAd) {
    }

    @Override
    public void onAdColonyAdStarted(AdColonyAd adColonyAd) {
        if (listener != null) listener.start();
    }
}
