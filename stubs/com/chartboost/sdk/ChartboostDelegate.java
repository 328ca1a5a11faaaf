/* Stand-in for the Chartboost SDK: no network, nothing is ever cached, so no interstitial is shown. */
package com.chartboost.sdk;

public abstract class ChartboostDelegate {

	public void didDismissInterstitial(String location) {
	}
}
