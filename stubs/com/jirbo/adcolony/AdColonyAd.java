// Stand-in for the AdColony SDK's AdColonyAd: an ad handed to the ad listeners.
package com.jirbo.adcolony;

public class AdColonyAd {
}
