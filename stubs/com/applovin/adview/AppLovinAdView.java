/* Stand-in for the AppLovin ad SDK: no network, every ad load fails, nothing is ever ready to show. */
package com.applovin.adview;

import android.content.Context;
import android.view.View;

import com.applovin.sdk.AppLovinAdSize;

/** An empty banner: a plain View that never fills. */
public class AppLovinAdView extends View {

	public AppLovinAdView(AppLovinAdSize size, Context context) {
		super(context);
	}

	public void loadNextAd() {
	}

	public void destroy() {
	}
}
