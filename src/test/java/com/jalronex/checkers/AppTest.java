/*
 * Drives the app's first screens under Robolectric: each test builds an activity, runs the main
 * looper's queued tasks with idle() and reads the intent the activity started to see where it
 * leads. GameManager is one shared instance for the whole process, so the tests that check
 * mode-dependent screens call setAndroid and then init first; init keeps the mode and resets
 * names, scores, first move 3, current move 1 and level 0. The settings tests read the player's
 * choices back from GameManager after the start button is clicked.
 */
package com.jalronex.checkers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.applovin.adview.AppLovinAdView;

/** Splash, menu, settings screen and the sound setting, through the activities as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/**
	 * Runs the tasks queued on the main looper, such as the load failure that
	 * AppLovinInterstitialAdDialog.setAdLoadListener posts; assertions about what followed a
	 * screen's start need this first.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * getNextStartedActivity takes the intent off the shadow's queue, so each call returns a later
	 * one and null once none is left.
	 */
	private static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void splashOpensMenuWhenNoAdShows() {
		// setupActivity creates, starts, resumes and shows the splash; with no ad ever ready,
		// idling must lead to MainActivity and a finishing splash.
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		idle();
		assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void backDuringSplashClosesItWithoutMenu() {
		// Back is pressed before any idle, so the queued work only runs after destroy; the null
		// intent shows the closed splash opened nothing.
		ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create().start().resume();
		controller.get().onBackPressed();
		assertTrue(controller.get().isFinishing());
		controller.pause().stop().destroy();
		idle();
		assertNull(next(controller.get()));
	}

	@Test
	public void menuStartsEachModeAndFallsBackToAppLovinBanner() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		idle();
		// The banner container's first child must be an AppLovinAdView, which here is a plain View
		// that never fills.
		assertTrue(((android.view.ViewGroup) main.findViewById(R.id.ad_banner_relative)).getChildAt(0) instanceof AppLovinAdView);

		// Score 5 set beforehand proves the computer-mode click reset it to 0, as GameManager.init
		// does.
		GameManager.getInstance().setPlayerOneScore(5);
		main.findViewById(R.id.player1_img).performClick();
		assertTrue(GameManager.getInstance().isAndroid());
		assertEquals(0, GameManager.getInstance().getPlayerOneScore());
		assertEquals("Computer", GameManager.getInstance().getPlayerTwoName());
		assertEquals(PlayersActivity.class.getName(), next(main).getComponent().getClassName());

		// Each click's intent is taken in turn by next(main), so this check sees only the
		// two-player start.
		main.findViewById(R.id.player2_img).performClick();
		assertFalse(GameManager.getInstance().isAndroid());
		assertEquals(PlayersActivity.class.getName(), next(main).getComponent().getClassName());

		main.findViewById(R.id.moreapps_img).performClick();
		assertEquals(Intent.ACTION_VIEW, next(main).getAction());
	}

	@Test
	public void twoPlayerSettingsAreStoredOnStart() {
		// With the mode off before init, player two's name defaults to "Player 2", which the
		// screen shows; the score 3 must be cleared by the start button.
		GameManager.getInstance().setAndroid(false);
		GameManager.getInstance().init();
		GameManager.getInstance().setPlayerTwoScore(3);
		PlayersActivity settings = Robolectric.setupActivity(PlayersActivity.class);
		EditText two = settings.findViewById(R.id.player_two_text);
		assertEquals("Two Players", ((TextView) settings.findViewById(R.id.player_title_img)).getText().toString());
		assertEquals("Player 2", ((TextView) settings.findViewById(R.id.computer_text)).getText().toString());
		assertTrue(two.isEnabled());
		assertEquals(View.GONE, settings.findViewById(R.id.levelLinear).getVisibility());

		((EditText) settings.findViewById(R.id.player_one_text)).setText("Ann");
		// An empty name is kept as it is, not replaced by the default: the test expects "".
		two.setText("");
		((SeekBar) settings.findViewById(R.id.level_bar)).setProgress(50);
		settings.findViewById(R.id.start_game_img).performClick();
		GameManager game = GameManager.getInstance();
		assertEquals("Ann", game.getPlayerOneName());
		assertEquals("", game.getPlayerTwoName());
		assertEquals(0, game.getPlayerTwoScore());
		assertEquals(2, game.getLevel());
		assertEquals(GameActivity.class.getName(), next(settings).getComponent().getClassName());

		settings.findViewById(R.id.main_menu_relative).performClick();
		assertTrue(settings.isFinishing());
	}

	@Test
	public void oneFirstMoveOptionStaysSelected() {
		// In computer mode the second name field is disabled.
		GameManager.getInstance().setAndroid(true);
		GameManager.getInstance().init();
		PlayersActivity settings = Robolectric.setupActivity(PlayersActivity.class);
		assertFalse(settings.findViewById(R.id.player_two_text).isEnabled());
		View white = settings.findViewById(R.id.first_move_o_img);
		View black = settings.findViewById(R.id.first_move_x_img);
		View alternate = settings.findViewById(R.id.first_move_ox_img);

		// The three buttons act as one choice: tag "yes" marks the chosen one, "no" the others;
		// values are 1 white, 2 black, 3 alternate.
		alternate.performClick();
		assertEquals("yes", alternate.getTag());
		assertEquals(3, GameManager.getInstance().getFirstMove());

		black.performClick();
		assertEquals(2, GameManager.getInstance().getFirstMove());
		// Choosing black also sets the side to move to 2, and a second click keeps it selected
		// instead of clearing it.
		assertEquals(2, GameManager.getInstance().getCurrentMove());
		black.performClick();
		assertEquals("yes", black.getTag());
		assertEquals("no", alternate.getTag());

		white.performClick();
		assertEquals(1, GameManager.getInstance().getFirstMove());
		assertEquals("no", black.getTag());
		alternate.performClick();
		assertEquals(3, GameManager.getInstance().getFirstMove());
		// Alternate after white leaves white to move first.
		assertEquals(1, GameManager.getInstance().getCurrentMove());
		assertEquals("no", white.getTag());
	}

	@Test
	public void levelBarMapsToLevels() {
		PlayersActivity settings = Robolectric.setupActivity(PlayersActivity.class);
		SeekBar bar = settings.findViewById(R.id.level_bar);
		// Each pair tests one edge of a band: 5 gives 0, 6 to 35 give 1, 36 to 65 give 2, 66 to 95
		// give 3, 96 gives 4.
		int[][] progressToLevel = { { 5, 0 }, { 6, 1 }, { 35, 1 }, { 36, 2 }, { 65, 2 }, { 66, 3 }, { 95, 3 }, { 96, 4 } };
		for (int[] pair : progressToLevel) {
			bar.setProgress(pair[0]);
			settings.findViewById(R.id.start_game_img).performClick();
			assertEquals("progress " + pair[0], pair[1], GameManager.getInstance().getLevel());
		}
	}

	@Test
	public void soundIsOnUntilSavedAndStaysSaved() {
		// Robolectric gives each test a fresh application, so nothing was saved yet; a new
		// AppSettings reading false shows the value is stored, not held in the object.
		assertTrue(new AppSettings(RuntimeEnvironment.getApplication()).isSound());
		new AppSettings(RuntimeEnvironment.getApplication()).setSound(false);
		assertFalse(new AppSettings(RuntimeEnvironment.getApplication()).isSound());
	}
}
