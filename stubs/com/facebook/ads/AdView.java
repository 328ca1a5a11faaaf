/* Stand-in for the Facebook Audience Network SDK: no network, every ad load fails, nothing is ever shown. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** A banner that never fills: a plain View whose load fails on the main thread after loadAd() returns. */
public class AdView extends View implements Ad {

	private AdListener listener;

	public AdView(Context context, String placementId, AdSize size) {
		super(context);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null)
					listener.onError(AdView.this, AdError.NO_FILL);
			}
		});
	}

	public void destroy() {
		listener = null;
	}
}
