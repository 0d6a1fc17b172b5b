// Stand-in for the AdColony SDK's rewarded video ad: show() plays it at once; its listener hears
// it start, every V4VC listener gets the reward, then its listener hears the attempt finish.
package com.jirbo.adcolony;

public class AdColonyV4VCAd extends AdColonyAd {
    private AdColonyAdListener listener;

    public AdColonyV4VCAd withConfirmationDialog() {
        return this;
    }

    public AdColonyV4VCAd withResultsDialog() {
        return this;
    }

    public AdColonyV4VCAd withListener(AdColonyAdListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        if (listener != null) listener.onAdColonyAdStarted(this);
        // Every reward succeeds here; a real rewarded video can report failure.
        for (AdColonyV4VCListener v4vcListener : AdColony.v4vcListeners) v4vcListener.onAdColonyV4VCReward(new AdColonyV4VCReward(true));
        if (listener != null) listener.onAdColonyAdAttemptFinished(this);
    }
}
