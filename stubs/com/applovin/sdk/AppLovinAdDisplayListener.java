/* Stand-in for the AppLovin ad SDK: no network, every ad load fails, nothing is ever ready to show. */
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {

	void adDisplayed(AppLovinAd ad);

	void adHidden(AppLovinAd ad);
}
