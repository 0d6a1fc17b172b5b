// Stand-in for the AdColony SDK (an ad service, not served on any registry): keeps the configured
// zones and the reward listeners that the game registers. No ad is fetched.
package com.jirbo.adcolony;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdColony {
    static final List<AdColonyV4VCListener> v4vcListeners = new ArrayList<>();
    private static List<String> zones = new ArrayList<>();

    public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
        zones = Arrays.asList(zoneIds);
    }

    /**
     * "active" for a configured zone, "invalid" for any other.
     */
    public static String statusForZone(String zoneId) {
        return zones.contains(zoneId) ? "active" : "invalid";
    }

    public static void resume(Activity activity) {
    }

    public static void pause() {
    }

    public static void addV4VCListener(AdColonyV4VCListener listener) {
        v4vcListeners.add(listener);
    }

    /**
     * A configured zone stays available, so no change is ever reported.
     */
    public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
    }
}
