package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's listener (the SDK is not served here): the screens override
 * onAdLoaded.
 */
public class AdListener {
	public void onAdLoaded() {
	}
}
