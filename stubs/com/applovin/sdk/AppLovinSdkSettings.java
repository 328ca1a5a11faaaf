/* Stand-in for the AppLovin ad SDK: no network, every ad load fails, nothing is ever ready to show. */
package com.applovin.sdk;

public class AppLovinSdkSettings {

	private long bannerAdRefreshSeconds;

	public void setBannerAdRefreshSeconds(long seconds) {
		bannerAdRefreshSeconds = seconds;
	}
}
