/*
 * Plays the game screen through touches and button clicks, and the Checkers engine directly
 * through tap, undo and bestMove. start sets GameManager's mode and first-move choice before the
 * activity is built, then idles the looper so any computer move posted at the start has run.
 * board() builds a Checkers of its own, empties it and places pieces given as row, col, piece
 * triples (1 white man, 2 black man, 3 white king); white moves first there. Moves are lists of
 * squares numbered row * 8 + col.
 */
package com.jalronex.checkers.graphic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalronex.checkers.GameActivity;
import com.jalronex.checkers.GameManager;
import com.jalronex.checkers.R;

/** The game screen and the board's rules and search. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	private GameActivity activity;

	private void start(boolean android, int firstMove) {
		GameManager.getInstance().setAndroid(android);
		GameManager.getInstance().init();
		GameManager.getInstance().setFirstMove(firstMove);
		activity = Robolectric.setupActivity(GameActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Checkers game() {
		return (Checkers) ((ViewGroup) activity.findViewById(R.id.game_layout)).getChildAt(0);
	}

	/**
	 * Touches the square's centre; Checkers turns y and x into row and col by y * 8 / width, so
	 * row 5, col 0 at width 320 is x 20, y 220. The idle lets a posted computer answer run.
	 */
	private void touch(int row, int col) {
		float square = game().getWidth() / 8f;
		game().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, (col + 0.5f) * square, (row + 0.5f) * square, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	private int image(int id) {
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static Checkers board(int... pieces) {
		Checkers game = new Checkers(RuntimeEnvironment.getApplication());
		// initialize sets width 320, two players, white to move and level 0; its start position is
		// replaced by the empty board next.
		game.initialize(320, false, 1, 0);
		game.board = new int[8][8];
		for (int i = 0; i < pieces.length; i += 3)
			game.board[pieces[i]][pieces[i + 1]] = pieces[i + 2];
		return game;
	}

	@Test
	public void movesByTouchAndIndicatorFollows() {
		start(false, 1);
		assertEquals(320, game().getWidth());
		assertEquals(R.drawable.white_move_first_yes, image(R.id.o_move_img));
		touch(5, 0);
		touch(4, 1);
		assertEquals(0, game().board[5][0]);
		assertEquals(1, game().board[4][1]);
		assertEquals(R.drawable.black_move_first_yes, image(R.id.x_move_img));
		assertEquals(R.drawable.white_move_first_no, image(R.id.o_move_img));
		// Black selects (2,1), but (4,1) is not on any legal move, so the tap changes nothing.
		touch(2, 1);
		touch(4, 1);
		assertEquals(2, game().board[2][1]);
	}

	@Test
	public void endShowsWinnerThenOnlyNewGameGoesOn() {
		start(false, 1);
		// The board is swapped after start with white still to move; white jumps (5,2) over (4,3)
		// to (3,4), black has no piece left and so no move, and player 1 wins.
		game().board = new int[8][8];
		game().board[5][2] = 1;
		game().board[4][3] = 2;
		touch(5, 2);
		touch(3, 4);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.result_layout).getVisibility());
		assertEquals("Player 1 Wins", text(R.id.result_text));
		assertEquals("1", text(R.id.player_one_score_text));

		// Once the result shows, undo leaves the taken man gone and the main-menu button keeps the
		// screen open; only new game goes on.
		click(R.id.undo_img);
		assertEquals(0, game().board[4][3]);
		click(R.id.main_menu_relative);
		assertFalse(activity.isFinishing());

		click(R.id.new_game_layout);
		assertEquals(View.GONE, activity.findViewById(R.id.result_layout).getVisibility());
		// New game lays out the start position again and keeps the score.
		assertEquals(1, game().board[5][2]);
		assertEquals("1", text(R.id.player_one_score_text));
		click(R.id.main_menu_relative);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void sideWithNoMoveLoses() {
		// Black moves first; white's only man at (7,0) is blocked, since (6,1) holds black and the
		// jump would land on (5,2), also black. After black steps (2,1) to (3,0), white cannot
		// move and loses.
		start(false, 2);
		game().board = new int[8][8];
		game().board[7][0] = 1;
		game().board[6][1] = 2;
		game().board[5][2] = 2;
		game().board[2][1] = 2;
		touch(2, 1);
		touch(3, 0);
		assertEquals("Player 2 Wins", text(R.id.result_text));
		assertEquals("1", text(R.id.player_two_score_text));
	}

	@Test
	public void newGameAlternatesFirstMove() {
		// Choice 3 alternates: white opens the first game, black the next (current move 2), then
		// white again.
		start(false, 3);
		touch(5, 0);
		touch(4, 1);
		click(R.id.new_game_layout);
		assertEquals(0, game().board[4][1]);
		assertEquals(2, game().currentMove);
		assertEquals(R.drawable.black_move_first_yes, image(R.id.x_move_img));
		click(R.id.new_game_layout);
		assertEquals(1, game().currentMove);
	}

	@Test
	public void undoTakesBackLastMove() {
		start(false, 1);
		touch(5, 0);
		touch(4, 1);
		click(R.id.undo_img);
		assertEquals(1, game().board[5][0]);
		assertEquals(0, game().board[4][1]);
		assertEquals(R.drawable.white_move_first_yes, image(R.id.o_move_img));
		// Nothing is left to undo, so the second undo returns at once with white to move.
		click(R.id.undo_img);
		assertEquals(1, game().currentMove);
	}

	@Test
	public void computerAnswersAndIsUndoneWithThePlayersMove() {
		start(true, 1);
		touch(5, 0);
		touch(4, 1);
		assertEquals(1, game().currentMove);
		int black = 0;
		for (int c = 0; c < 8; c++)
			black += game().board[3][c];
		assertEquals(2, black);
		// In computer mode undo skips the recorded computer move and goes back to before white's
		// step, so row 3's dark squares are empty again.
		click(R.id.undo_img);
		assertEquals(1, game().board[5][0]);
		assertEquals(0, game().board[3][0] + game().board[3][2] + game().board[3][4] + game().board[3][6]);
		assertEquals(1, game().currentMove);
	}

	@Test
	public void computerMovesFirstAsBlack() {
		start(true, 2);
		// With black first, the computer moves during start's idle, so white is to move when the
		// screen shows.
		assertEquals(1, game().currentMove);
		assertEquals(R.drawable.white_move_first_yes, image(R.id.o_move_img));
	}

	@Test
	public void captureIsCompulsoryAndGoesOn() {
		// White men at (6,1) and (6,5), black men at (5,2), (3,4) and (0,7). Capturing is
		// compulsory, so the step (6,5) to (5,4) does nothing; after landing on (4,3) white keeps
		// the turn until the second jump over (3,4) to (2,5).
		Checkers game = board(6, 1, 1, 6, 5, 1, 5, 2, 2, 3, 4, 2, 0, 7, 2);
		game.tap(6, 5);
		game.tap(5, 4);
		assertEquals(1, game.board[6][5]);
		game.tap(6, 1);
		game.tap(4, 3);
		assertEquals(0, game.board[5][2]);
		assertEquals(1, game.currentMove);
		game.tap(2, 5);
		assertEquals(0, game.board[3][4]);
		assertEquals(1, game.board[2][5]);
		assertEquals(2, game.currentMove);
	}

	@Test
	public void manIsCrownedAndKingMovesBack() {
		// The man reaching row 0 becomes king 3 and the move ends; after black's step, the king
		// moves back down from (0,3) to (1,4).
		Checkers game = board(1, 2, 1, 4, 7, 2);
		game.tap(1, 2);
		game.tap(0, 3);
		assertEquals(3, game.board[0][3]);
		game.tap(4, 7);
		game.tap(5, 6);
		game.tap(0, 3);
		game.tap(1, 4);
		assertEquals(3, game.board[1][4]);
	}

	@Test
	public void undoRestoresCapturedPiece() {
		// The copy that remember takes before the first step brings back the black man that was
		// taken.
		Checkers game = board(5, 2, 1, 4, 3, 2, 0, 1, 2);
		game.tap(5, 2);
		game.tap(3, 4);
		game.undo();
		assertEquals(1, game.board[5][2]);
		assertEquals(2, game.board[4][3]);
		assertEquals(1, game.currentMove);
	}

	@Test
	public void searchTakesCaptureAndPrefersWhatScoresHigher() {
		// Black at 17 (row 2, col 1) jumps the white man at 26 to 35; being the only capture, it
		// is compulsory.
		assertArrayEquals(new int[] { 17, 35 }, Checkers.bestMove(board(2, 1, 2, 3, 2, 1, 5, 0, 2).board, 3));
		// Two plies: of two captures, the one that white takes back (17 to 35, then 44 takes 35) scores lower.
		int[][] twoCaptures = board(2, 1, 2, 2, 5, 2, 1, 0, 2, 1, 4, 2, 3, 2, 1, 3, 6, 1, 5, 4, 1, 6, 5, 1).board;
		// The other capture, 21 over 30 to 39, lands on the edge at (4,7), where no white man can
		// jump it.
		assertArrayEquals(new int[] { 21, 39 }, Checkers.bestMove(twoCaptures, 2));
	}
}
