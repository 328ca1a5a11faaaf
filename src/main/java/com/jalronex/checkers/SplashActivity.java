/*
 * Shows a full-screen ad while the splash layout is up, then opens MainActivity. onCreate sets up
 * Chartboost and AppLovin and gives each ad network a listener that calls startMainActivity when
 * its ad closes. It then starts loading a Facebook interstitial. If that load fails,
 * loadOtherFullScreenAd tries a cached Chartboost interstitial, then an AppLovin one, and
 * otherwise opens MainActivity at once. The lifecycle callbacks forward to Chartboost, and onStart
 * caches the interstitial that the fallback looks for.
 */
package com.jalronex.checkers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class SplashActivity extends Activity {


    /**
     * Created in onCreate and released in onDestroy; onAdLoaded reads it to show the ad.
     */
    private InterstitialAd FBInterstitialAd;


    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        Chartboost.startWithAppId(this, getString(R.string.appID), getString(R.string.appSignature));
        Chartboost.onCreate(this);

        AppLovinSdk appLovinSDK = AppLovinSdk.getInstance(this);
        AppLovinSdk.initializeSdk(this);

        // Closing a Chartboost interstitial shown by loadOtherFullScreenAd is what moves the user
        // on to MainActivity.
        Chartboost.setDelegate(new ChartboostDelegate() {
            @Override
            public void didDismissInterstitial(String location) {
                super.didDismissInterstitial(location);
                startMainActivity();
            }
        });
        final AppLovinInterstitialAdDialog dialog = AppLovinInterstitialAd.create(appLovinSDK, this);
        dialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {
            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {
                // This listener sends a hidden AppLovin ad on to MainActivity.
                startMainActivity();
            }
        });

        FBInterstitialAd = new InterstitialAd(this, getString(R.string.fbFullScreen));
        FBInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                startMainActivity();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed Facebook load is logged with its message and code, and then the other
                // networks are tried.
                Log.e("FB ERROR:", adError.getErrorMessage() + "->" + adError.getErrorCode());
                loadOtherFullScreenAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (FBInterstitialAd != null) {
                    FBInterstitialAd.show();
                } else {
                    loadOtherFullScreenAd();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // Loading is asynchronous: the result arrives in onAdLoaded or onError, which starts the
        // chain that ends in startMainActivity.
        FBInterstitialAd.loadAd();

    }

    private void startMainActivity() {
        Intent mainIntent = new Intent(this, MainActivity.class);
        this.startActivity(mainIntent);
        // Finishing removes the splash from the back stack, so Back in MainActivity does not
        // return here.
        this.finish();

    }

    private void loadOtherFullScreenAd() {
        // The "Default" location must match the one cached in onStart; Chartboost is tried before
        // AppLovin.
        if (Chartboost.hasInterstitial("Default")) {
            Chartboost.showInterstitial("Default");
        } else if (AppLovinInterstitialAd.isAdReadyToDisplay(this)) {
            AppLovinInterstitialAd.show(this);
        } else
            startMainActivity();
    }

    @Override
    public void onStart() {
        super.onStart();
        Chartboost.onStart(this);
        // Caching here lets hasInterstitial("Default") be true by the time a Facebook failure
        // needs the fallback.
        Chartboost.cacheInterstitial("Default");

    }

    @Override
    public void onResume() {
        super.onResume();
        Chartboost.onResume(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        Chartboost.onStop(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the Facebook ad along with the activity.
        if (FBInterstitialAd != null) {
            FBInterstitialAd.destroy();
        }
        Chartboost.onDestroy(this);
    }

    @Override
    public void onBackPressed() {
        // If an interstitial is on screen, close it. Otherwise continue as normal.
        if (!Chartboost.onBackPressed()){
            // Leaving with no ad on screen closes the splash without opening MainActivity.
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Chartboost.onPause(this);
    }
}
