/*
 * Runs one checkers screen. initialize() finds the views, shows the saved names and scores from
 * the GameManager singleton, and builds a Checkers board view through startNewGame(). The board's
 * callbacks then light the side-to-move image and, at the end of a game, add the winner's point
 * and show the result overlay. The new-game button picks who starts (fixed or alternating) and
 * replaces the board, while undo forwards to the board and shows a full-screen ad on every second
 * press. Banner and full-screen ads try the Facebook network first and fall back to AppLovin.
 */
package com.jalronex.checkers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.jalronex.checkers.graphic.Checkers;

public class GameActivity extends Activity implements View.OnClickListener {

	public AppLovinAdView adView;
	private AdView FBAdView;
	private RelativeLayout adBannerRelative;

	private ImageView x_move_img;
	private ImageView o_move_img;

	private ImageView undo_img;
	private ImageView main_menu_relative;
	private LinearLayout new_game_layout;

	private RelativeLayout result_layout;
	private TextView result_text;

	/**
	 * Set by the end callback and cleared by startNewGame(). While it is true, undo and the
	 * main-menu button do nothing.
	 */
	private boolean mGameOver = false;
	private int counter = 0;
	/**
	 * Side to move: 1 lights the white image and any other value lights the black one. It is
	 * passed to each new board as its starting side and updated by the board's move callback.
	 */
	private int currentMove = 1;

	private LinearLayout result_box;
	private LinearLayout winBoxLinear;

	private TextView player_one_text;
	private TextView player_two_text;

	private TextView player_one_score_text;
	private TextView player_two_score_text;

	private LinearLayout game_layout;
	private int screenWidth;

	private boolean inprogress;
	private InterstitialAd FBInterstitialAd;
	/**
	 * Counts undo presses; each even count shows a full-screen ad.
	 */
	private int adCounter = 0;

	AppLovinInterstitialAdDialog appLovindialog;
	private AppLovinSdk sdk;

	private Checkers mGame;

	@SuppressLint("NewApi")
	private void initialize() {
		// Must be found before showBannerAdvertisement(), because the banner listeners add their
		// views to it.
		adBannerRelative = findViewById(R.id.ad_banner_relative);

		sdk = AppLovinSdk.getInstance(this);
		AppLovinSdk.initializeSdk(this);
		AppLovinSdk.getInstance(this.getApplicationContext()).getSettings().setBannerAdRefreshSeconds(10);
		FBInterstitialAd = new InterstitialAd(this, getString(R.string.fbFullScreen));

		showBannerAdvertisement();

		// Below API 13 the width comes from the deprecated getWidth(). From API 13 on,
		// Display.getSize() fills a Point and its x is used, and the width is then handed to the
		// board in startNewGame().
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2)
			screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		else {
			Display display = getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			screenWidth = size.x;
		}

		winBoxLinear = findViewById(R.id.winBoxLinear);

		main_menu_relative = findViewById(R.id.main_menu_relative);
		undo_img = findViewById(R.id.undo_img);
		result_layout = findViewById(R.id.result_layout);
		new_game_layout = findViewById(R.id.new_game_layout);
		game_layout = findViewById(R.id.game_layout);

		
		result_text = findViewById(R.id.result_text);
		player_one_text = findViewById(R.id.player_one_text);
		player_two_text = findViewById(R.id.player_two_text);
		player_one_score_text = findViewById(R.id.player_one_score_text);
		player_two_score_text = findViewById(R.id.player_two_score_text);
		o_move_img = findViewById(R.id.o_move_img);
		x_move_img = findViewById(R.id.x_move_img);

		player_one_text.setText(GameManager.getInstance().getPlayerOneName());
		player_two_text.setText(GameManager.getInstance().getPlayerTwoName());

		player_one_score_text.setText(GameManager.getInstance().getPlayerOneScore() + "");
		player_two_score_text.setText(GameManager.getInstance().getPlayerTwoScore() + "");

		new_game_layout.setOnClickListener(this);
		main_menu_relative.setOnClickListener(this);
		undo_img.setOnClickListener(this);

		// Only a fixed black-first setting changes the opening side here. For white-first and
		// alternating, currentMove keeps its initial value of 1.
		if (GameManager.getInstance().getFirstMove() == 2) {
			GameManager.getInstance().setCurrentMove(2);
			currentMove = 2;
		}

		// Must follow the view lookups and the first-move check, because startNewGame() reads
		// currentMove and adds the board to game_layout.
		startNewGame();

		setMoveImages();

	}

	private void setMoveImages() {
		// The counter is bumped on each call and wraps back to 0 once it passes 15.
		counter++;
		if (counter > 15)
			counter = 0;
		// Both images are reset to their "no" state first, so exactly one is lit after the branch
		// below.
		o_move_img.setImageResource(R.drawable.white_move_first_no);
		x_move_img.setImageResource(R.drawable.black_move_first_no);

		if (currentMove == 1) {
			o_move_img.setImageResource(R.drawable.white_move_first_yes);
		} else {
			x_move_img.setImageResource(R.drawable.black_move_first_yes);
		}
	}

	private void updateScore() {
		player_one_score_text.setText(GameManager.getInstance().getPlayerOneScore() + "");
		player_two_score_text.setText(GameManager.getInstance().getPlayerTwoScore() + "");
	}

	/**
	 * The Facebook banner is requested first, and the AppLovin banner is fetched and attached only
	 * if that request errors. Each listener empties the container before adding, so one banner at
	 * most is attached.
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
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// setContentView must run before initialize() so findViewById finds the views.
		// initialize() must run before loadFBFullScreenAd() because it creates FBInterstitialAd.
		initialize();
		loadFBFullScreenAd();
	}

	@Override
	protected void onDestroy() {
		// Releases the banners and the interstitial, whose listeners still refer to this activity.
		FBAdView.destroy();
		adView.destroy();
		FBInterstitialAd.destroy();
		super.onDestroy();
	}

	private void startNewGame() {
		// For every board after the first, the old board view is detached and a fresh full-screen
		// ad is requested. The first board skips this because onCreate() loads the ad itself.
		if (mGame != null) {
			game_layout.removeView(mGame);
			loadFBFullScreenAd();
		}
		
		mGame = new Checkers(this);
		// The board reports the side to move after each move, and the activity mirrors it in
		// currentMove and the move images.
		mGame.setOnMoveCompletedListener(new Checkers.OnMoveCompletedListener() {
			@Override
			public void OnCompleted(int _currentmove) {
				currentMove = _currentmove;
				setMoveImages();
			}
		});

		mGame.setOnEndListener(new Checkers.OnEndListener() {
			@Override
			public void OnEnd(int winnerPlayer) {
				// Winner 1 scores for player one. Any other value scores for player two and gets a
				// different result-box background.
				if (winnerPlayer == 1) {
					GameManager.getInstance().addPlayerOneScore();
					winBoxLinear.setBackgroundResource(R.drawable.result_box);
					result_text.setText(GameManager.getInstance().getPlayerOneName() + " Wins");
				} else {
					GameManager.getInstance().addPlayerTwoScore();
					winBoxLinear.setBackgroundResource(R.drawable.lose_box);
					result_text.setText(GameManager.getInstance().getPlayerTwoName() + " Wins");
				}
				mGameOver = true;
				updateScore();
				result_layout.setVisibility(View.VISIBLE);
			}

		});

		// Board setup takes the screen width, the GameManager mode flag from isAndroid(), the
		// starting side and the level saved on the settings screen.
		mGame.initialize(screenWidth, GameManager.getInstance().isAndroid(), currentMove,
				GameManager.getInstance().getLevel());
		game_layout.addView(mGame);

		mGameOver = false;
	}
	
	private void showInterstitial(){
		// Shows the Facebook interstitial if one has loaded; otherwise it asks AppLovin's static
		// interstitial to show.
		if (FBInterstitialAd.isAdLoaded())
            FBInterstitialAd.show();
        else
            AppLovinInterstitialAd.show(this);
	}

	@Override
	public void onClick(View v) {
		if (v == new_game_layout) {
			// With alternating start (3), the stored side flips on each new game: a GameManager
			// current move of 1 becomes 2 and 2 becomes 1. So after a game started by white, the
			// next one is started by black. Fixed settings 1 and 2 just reset currentMove.
			if (GameManager.getInstance().getFirstMove() == 3) {
				if (GameManager.getInstance().getCurrentMove() == 1) {
					GameManager.getInstance().setCurrentMove(2);
					currentMove = 2;
				} else {
					GameManager.getInstance().setCurrentMove(1);
					currentMove = 1;
				}
				setMoveImages();
			}
			if (GameManager.getInstance().getFirstMove() == 1) {
				currentMove = 1;
			}
			if (GameManager.getInstance().getFirstMove() == 2) {
				currentMove = 2;
			}

			startNewGame();
			// The result overlay is hidden once the new board is in place.
			result_layout.setVisibility(View.GONE);

		} else if (v == main_menu_relative) {
			if (!mGameOver)
				finish();
		} else if (v == undo_img) {
			// Presses 2, 4, 6 and so on show a full-screen ad before the undo runs. The ad is
			// shown even when the undo itself is skipped because the game is over.
			adCounter++;
            if(adCounter % 2 == 0)
            	showInterstitial();
			
			if (!mGameOver && !inprogress) {
				inprogress = true;
				mGame.undo();
				inprogress = false;
			}
		}

	}
	
	/**
	 * Requests a Facebook interstitial. When one is dismissed another is requested, and on an
	 * error the AppLovin dialog is set up instead.
	 */
	private void loadFBFullScreenAd(){
        FBInterstitialAd.loadAd();
        FBInterstitialAd.setAdListener(new InterstitialAdListener() {
			
			@Override
			public void onLoggingImpression(Ad ad) {
			}
			
			@Override
			public void onInterstitialDisplayed(Ad ad) {
				
			}
			
			@Override
			public void onInterstitialDismissed(Ad ad) {
				FBInterstitialAd.loadAd();
			}
			
			@Override
			public void onError(Ad ad, AdError error) {
				loadAppLovinInterAd();
			}
			
			@Override
			public void onAdLoaded(Ad ad) {
				
				
			}
			
			@Override
			public void onAdClicked(Ad ad) {
				
				
			}
		});
    }
    
    /**
     * Creates a fresh AppLovin interstitial dialog on each call, replacing appLovindialog. Its
     * load listener shows the dialog as soon as an ad is received and ready, without waiting for
     * an undo press.
     */
    private void loadAppLovinInterAd(){
    	appLovindialog = AppLovinInterstitialAd.create(sdk, this);
        appLovindialog.setAdLoadListener(new AppLovinAdLoadListener() {
			
			@Override
			public void failedToReceiveAd(int errorCode) {
				
			}
			
			@Override
			public void adReceived(AppLovinAd ad) {
				if(appLovindialog != null && appLovindialog.isAdReadyToDisplay())
					appLovindialog.show();
			}
		});
    }
}
