/*
 * Settings screen shown before a game. It collects the two player names, the first-move option
 * and, when playing against the device, a difficulty level, and stores them in the GameManager
 * singleton before starting GameActivity. The three first-move images act as a radio group whose
 * selection is tracked in each view's tag as "yes" or "no". Picking one writes the first-move code
 * (1 white, 2 black, 3 alternating) to GameManager at once. In two-player mode, initialize()
 * relabels the screen and hides the level bar.
 */
package com.jalronex.checkers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class PlayersActivity extends Activity implements View.OnClickListener {

	/**
	 * Same values as IConstants.TAG_YES and TAG_NO. Tags are compared with equals(), so only the
	 * string content matters.
	 */
	private final static String TAG_YES = "yes";
	private final static String TAG_NO = "no";

	public AppLovinAdView adView;
	private AdView FBAdView;
	private RelativeLayout adBannerRelative;

	private LinearLayout levelLinear;
	private TextView player_text;
	private TextView computer_text;

	private ImageView main_menu_relative;
	private TextView player_title_img;
	private ImageView start_game_img;
	private EditText player_two_text;
	private EditText player_one_text;
	private ImageView first_move_o_img;
	private ImageView first_move_x_img;
	private ImageView first_move_ox_img;
	private SeekBar level_bar;

	private void initialize() {
		AppLovinSdk.getInstance(this);
		AppLovinSdk.initializeSdk(this);
		AppLovinSdk.getInstance(this.getApplicationContext()).getSettings().setBannerAdRefreshSeconds(10);

		adBannerRelative = findViewById(R.id.ad_banner_relative);

		showBannerAdvertisement();

		main_menu_relative = findViewById(R.id.main_menu_relative);
		levelLinear = findViewById(R.id.levelLinear);

		player_text = findViewById(R.id.player_text);
		computer_text = findViewById(R.id.computer_text);
		player_one_text = findViewById(R.id.player_one_text);
		player_two_text = findViewById(R.id.player_two_text);

		player_title_img = findViewById(R.id.player_title_img);
		start_game_img = findViewById(R.id.start_game_img);

		first_move_o_img = findViewById(R.id.first_move_o_img);
		first_move_x_img = findViewById(R.id.first_move_x_img);
		first_move_ox_img = findViewById(R.id.first_move_ox_img);

		level_bar = findViewById(R.id.level_bar);

		main_menu_relative.setOnClickListener(this);
		start_game_img.setOnClickListener(this);

		first_move_o_img.setOnClickListener(this);
		first_move_x_img.setOnClickListener(this);
		first_move_ox_img.setOnClickListener(this);

		// The alternating option starts out selected. GameManager's first-move value is written
		// only when the user taps an option.
		first_move_o_img.setTag(TAG_NO);
		first_move_x_img.setTag(TAG_NO);
		first_move_ox_img.setTag(TAG_YES);

		// When the mode flag is false (the second player image on the start screen), the computer
		// label becomes Player 2. The second name field is also filled from GameManager and made
		// editable, and the level bar is hidden.
		if (!GameManager.getInstance().isAndroid()) {
			player_text.setText("Player 1");
			computer_text.setText("Player 2");
			player_two_text.setText(GameManager.getInstance().getPlayerTwoName());
			player_two_text.setEnabled(true);
			player_title_img.setText("Two Players");
			levelLinear.setVisibility(View.GONE);
		}

	}

	/**
	 * Maps seek bar progress to levels 0 to 4: 0–5 gives 0, 6–35 gives 1, 36–65 gives 2, 66–95
	 * gives 3 and above 95 gives 4. For example, progress 50 gives level 2. A negative progress
	 * falls through every branch and keeps level 0.
	 */
	private int getLevel() {
		int progress = level_bar.getProgress();
		int level = 0;

		if(progress >= 0 && progress <= 5)
			level =  0;
		else if(progress > 5 && progress <= 35)
			level =  1;
		else if(progress > 35 && progress <= 65)
			level =  2;
		else if(progress > 65 && progress <= 95)
			level =  3;
		else if(progress > 95)
			level =  4;
		
		Log.i("INFO", ">>>>>>>>>>>>>>>>>>>> LEVEL: " + level);
		return level;
	}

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
		setContentView(R.layout.game_settings);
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
		// Names are saved as typed, even if empty, and both scores are reset to 0 so a new match
		// starts from nothing. The level is stored even in two-player mode, where the bar is
		// hidden.
		if (v == start_game_img) {

			GameManager.getInstance().setPlayerOneName(player_one_text.getText().toString());
			GameManager.getInstance().setPlayerTwoName(player_two_text.getText().toString());

			GameManager.getInstance().setPlayerOneScore(0);
			GameManager.getInstance().setPlayerTwoScore(0);
			GameManager.getInstance().setLevel(getLevel());
			
			startActivity(new Intent(this, GameActivity.class));

		} else if (v == first_move_o_img) {
			// Tapping the selected option clears it only while another option is also "yes". Every
			// selecting branch clears the other two tags, so the selection normally stays put.
			if (first_move_o_img.getTag().equals(TAG_YES)) {
				if (first_move_x_img.getTag().equals(TAG_YES) || first_move_ox_img.getTag().equals(TAG_YES)) {
					first_move_o_img.setTag(TAG_NO);
					first_move_o_img.setImageResource(R.drawable.white_move_first_no);
				}
			} else {
				// Selecting white-first stores first move 1 and current move 1, then marks this
				// image "yes" and the other two "no".
				GameManager.getInstance().setFirstMove(1);
				GameManager.getInstance().setCurrentMove(1);

				first_move_o_img.setTag(TAG_YES);
				first_move_o_img.setImageResource(R.drawable.white_move_first_yes);

				first_move_x_img.setTag(TAG_NO);
				first_move_x_img.setImageResource(R.drawable.black_move_first_no);

				first_move_ox_img.setTag(TAG_NO);
				first_move_ox_img.setImageResource(R.drawable.alternate_move_first_no);

			}

		} else if (v == first_move_x_img) {
			if (first_move_x_img.getTag().equals(TAG_YES)) {
				if (first_move_o_img.getTag().equals(TAG_YES) || first_move_ox_img.getTag().equals(TAG_YES)) {
					first_move_x_img.setTag(TAG_NO);
					first_move_x_img.setImageResource(R.drawable.black_move_first_no);
				}
			} else {
				// Black-first stores 2 for both the first move and the current move.
				GameManager.getInstance().setFirstMove(2);
				GameManager.getInstance().setCurrentMove(2);

				first_move_x_img.setTag(TAG_YES);
				first_move_x_img.setImageResource(R.drawable.black_move_first_yes);

				first_move_o_img.setTag(TAG_NO);
				first_move_o_img.setImageResource(R.drawable.white_move_first_no);

				first_move_ox_img.setTag(TAG_NO);
				first_move_ox_img.setImageResource(R.drawable.alternate_move_first_no);

			}

		} else if (v == first_move_ox_img) {
			if (first_move_ox_img.getTag().equals(TAG_YES)) {
				if (first_move_o_img.getTag().equals(TAG_YES) || first_move_x_img.getTag().equals(TAG_YES)) {
					first_move_ox_img.setTag(TAG_NO);
					first_move_ox_img.setImageResource(R.drawable.alternate_move_first_no);
				}
			} else {
				// Alternating stores first move 3 with current move 1. The first game therefore
				// opens with white, and GameActivity flips the side on each new game.
				GameManager.getInstance().setFirstMove(3);
				GameManager.getInstance().setCurrentMove(1);

				first_move_ox_img.setTag(TAG_YES);
				first_move_ox_img.setImageResource(R.drawable.alternate_move_first_yes);

				first_move_o_img.setTag(TAG_NO);
				first_move_o_img.setImageResource(R.drawable.white_move_first_no);

				first_move_x_img.setTag(TAG_NO);
				first_move_x_img.setImageResource(R.drawable.black_move_first_no);

			}
		} else if (v == main_menu_relative) {
			// Closes this screen and returns to the one below it in the back stack.
			finish();
		}

	}
}
