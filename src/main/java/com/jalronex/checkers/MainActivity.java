/*
 * Start screen. initialize() sets up the AppLovin SDK and a banner (Facebook first, AppLovin on
 * error), then wires three images. The two player images set GameManager's mode flag and call its
 * init() before opening PlayersActivity. The third image opens a store search for the publisher's
 * games.
 */
package com.jalronex.checkers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class MainActivity extends Activity implements View.OnClickListener {

	public AppLovinAdView adView;
	private AdView FBAdView;
	private RelativeLayout adBannerRelative;
	private AppLovinSdk sdk;

	private ImageView player1_img;
	private ImageView player2_img;
	private ImageView more_games;

	private void initialize() {

		sdk = AppLovinSdk.getInstance(this);
		AppLovinSdk.initializeSdk(this);
		AppLovinSdk.getInstance(this.getApplicationContext()).getSettings().setBannerAdRefreshSeconds(10);

		// Must be set before showBannerAdvertisement(), because its listeners add banner views
		// here.
		adBannerRelative = findViewById(R.id.ad_banner_relative);

		showBannerAdvertisement();

		player1_img = findViewById(R.id.player1_img);
		player2_img = findViewById(R.id.player2_img);
		more_games = findViewById(R.id.moreapps_img);

		more_games.setOnClickListener(this);
		player1_img.setOnClickListener(this);
		player2_img.setOnClickListener(this);

	}
	
	/**
	 * The AppLovin banner is fetched and shown only after the Facebook banner fails. Each listener
	 * empties the container first, so a single banner at most is attached.
	 */
	private void showBannerAdvertisement() {
		adView = new AppLovinAdView(AppLovinAdSize.BANNER, this);
		FBAdView = new AdView(this, getString(R.string.fbBanner), AdSize.BANNER_320_50);
		FBAdView.loadAd();
		FBAdView.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded(Ad ad) {
				adBannerRelative.removeAllViews();
				adBannerRelative.addView(FBAdView);
			}

			@Override
			public void onAdClicked(Ad ad) {

			}

			@Override
			public void onLoggingImpression(Ad ad) {

			}

			@Override
			public void onError(Ad ad, AdError error) {
				adView.loadNextAd();
				adBannerRelative.removeAllViews();
				adBannerRelative.addView(adView);
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.player_select);
		initialize();
	}

	@Override
	protected void onDestroy() {
		// Releases the banners, whose listener still refers to this activity.
		FBAdView.destroy();
		adView.destroy();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// player1_img passes true to setAndroid and player2_img passes false. GameActivity later
		// hands isAndroid() to the board, and PlayersActivity switches to its two-player layout
		// when the flag is false.
		if (v == player1_img) {
			GameManager.getInstance().setAndroid(true);
			GameManager.getInstance().init();
			startActivity(new Intent(this, PlayersActivity.class));
		}else if (v == player2_img) {
			GameManager.getInstance().setAndroid(false);
			GameManager.getInstance().init();
			startActivity(new Intent(this, PlayersActivity.class));
			
		} else if(v == more_games){
			showMoreApps();
		}

	}
	
	private void showMoreApps() {
		// Any exception, such as no installed app handling the market: scheme, is swallowed, so
		// the tap simply does nothing.
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:\"Example Studio\""));
			startActivity(intent);
	    }catch (Exception e) {
	    }
	}
}
