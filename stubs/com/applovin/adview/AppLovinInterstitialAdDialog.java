/* Stand-in for the AppLovin ad SDK: no network, every ad load fails, nothing is ever ready to show. */
package com.applovin.adview;

import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;

public class AppLovinInterstitialAdDialog {

	private AppLovinAdDisplayListener displayListener;

	/** The load fails at once: the failure is posted to the main thread. */
	public void setAdLoadListener(final AppLovinAdLoadListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.failedToReceiveAd(204);
			}
		});
	}

	public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
		displayListener = listener;
	}

	public boolean isAdReadyToDisplay() {
		return false;
	}

	public void show() {
	}
}
