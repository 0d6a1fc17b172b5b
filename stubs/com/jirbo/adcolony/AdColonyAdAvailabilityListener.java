// Stand-in for the AdColony SDK's AdColonyAdAvailabilityListener: hears a zone's ads come and go.
package com.jirbo.adcolony;

public interface AdColonyAdAvailabilityListener {
    void onAdColonyAdAvailabilityChange(boolean available, String zoneId);
}
