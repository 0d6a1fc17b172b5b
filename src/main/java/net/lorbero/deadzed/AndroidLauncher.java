/*
 * Android entry activity that initializes the Facebook and AdColony SDKs and then starts the
 * libGDX game full screen. It passes a Profile built from the application context and both ad
 * wrappers. The first rewarded-video availability is read from the zone status before the game
 * starts; after that, AdColony availability callbacks keep it current. onResume and onPause
 * forward the lifecycle to AdColony and the Facebook app-event logger.
 */
package net.lorbero.deadzed;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

public class AndroidLauncher extends AndroidApplication {
    private final String APP_ID = "YOUR_ADCOLONY_APP_ID";
    private final String ZONE_ID = "YOUR_ADCOLONY_ZONE_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        System.out.println("APP: " + getApplicationContext());
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.hideStatusBar = true;

        FacebookSdk.sdkInitialize(getApplicationContext());
        com.jirbo.adcolony.AdColony.configure(
                this,
                "version:1.0,store:google",
                APP_ID,
                ZONE_ID);

        // configure must run first because this reads the zone it set up. Only the status "active"
        // counts as showable, and any other status starts with rewarded videos unavailable.
        boolean can = com.jirbo.adcolony.AdColony.statusForZone(ZONE_ID).equals("active");
        initialize(new Launcher(new Profile(this.getApplicationContext()), new AdMob(this), new AdColony(this, can)), config);

    }

    @Override
    public void onResume() {
        super.onResume();
        com.jirbo.adcolony.AdColony.resume(this);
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
