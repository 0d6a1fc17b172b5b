/*
 * Android entry point that initialises the Facebook and AdColony SDKs, then starts the libGDX game
 * with an Android-backed profile, an AdMob interstitial helper and an AdColony rewarded-video
 * helper. The resume and pause hooks pass the activity lifecycle on to AdColony and to Facebook
 * app-event logging.
 */
package com.melreza.zombieapocalypse;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

public class AndroidLauncher extends AndroidApplication {
    private final String APP_ID = "YOUR_ADCOLONY_APP_ID";
    private final String ZONE_ID = "YOUR_ADCOLONY_ZONE_ID";

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        System.out.println("APP: "+getApplicationContext());
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.hideStatusBar = true;

        FacebookSdk.sdkInitialize(getApplicationContext());
        // AdColony is configured here, before the zone status is read on the next line.
        com.jirbo.adcolony.AdColony.configure( this, "version:1.0,store:google", APP_ID, ZONE_ID );
        // The rewarded-video helper starts out showable only when the zone reports the status
        // "active"; later availability callbacks can change this.
        boolean canShow = com.jirbo.adcolony.AdColony.statusForZone(ZONE_ID).equals("active");
		initialize(new Launcher(new Profile(getApplicationContext()),new AdMob(this),new AdColony(this,canShow)), config);
	}

    @Override
    public void onResume() {
        super.onResume();
        com.jirbo.adcolony.AdColony.resume( this );
        AppEventsLogger.activateApp(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.jirbo.adcolony.AdColony.pause();
        AppEventsLogger.deactivateApp(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
