package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * Stand-in for the StartApp ad SDK (not served here): it holds no ad and init does nothing.
 */
public class StartAppAd {
	public StartAppAd(Context context) {
	}

	public static void init(Context context, String devId, String appId) {
	}
}
