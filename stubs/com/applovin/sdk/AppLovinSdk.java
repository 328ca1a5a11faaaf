/* Stand-in for the AppLovin ad SDK: no network, every ad load fails, nothing is ever ready to show. */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {

	private static final AppLovinSdk INSTANCE = new AppLovinSdk();
	private final AppLovinSdkSettings settings = new AppLovinSdkSettings();

	public static AppLovinSdk getInstance(Context context) {
		return INSTANCE;
	}

	public static void initializeSdk(Context context) {
	}

	public AppLovinSdkSettings getSettings() {
		return settings;
	}
}
