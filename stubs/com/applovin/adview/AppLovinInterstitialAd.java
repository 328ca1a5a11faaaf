/* Stand-in for the AppLovin ad SDK: no network, every ad load fails, nothing is ever ready to show. */
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {

	public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
		return new AppLovinInterstitialAdDialog();
	}

	public static boolean isAdReadyToDisplay(Context context) {
		return false;
	}

	/** With no ad ready, showing does nothing. */
	public static void show(Context context) {
	}
}
