/*
 * Shows the About screen with a banner ad and loads an interstitial ad, which the listener below
 * displays once it has loaded.
 */
package com.ixsatec.translator.universal;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class About extends AppCompatActivity {
	private InterstitialAd interstitial;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_about);
		StartAppSDK.init(About.this, "YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID");
		StartAppAd.init(About.this, "YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID");
		AdView mAdView = findViewById(R.id.adViewa);
		AdRequest bannerRequest = new AdRequest.Builder().build();
		mAdView.loadAd(bannerRequest);

		getSupportActionBar().setTitle("About");
		interstitial = new InterstitialAd(About.this);
		// The interstitial's ad unit id comes from the ADUNIT string resource.
		interstitial.setAdUnitId(getResources().getString(R.string.ADUNIT));
		AdRequest adRequest = new AdRequest.Builder().build();	
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(new InterstitialListener());
		
		
	}
	/**
	 * Shows the outer activity's interstitial as soon as it loads, so it covers the About screen
	 * without any user action.
	 */
	public class InterstitialListener extends AdListener {
		@Override
		public void onAdLoaded() {
			super.onAdLoaded();
			interstitial.show();
		}
		}
}
