package com.jalronex.checkers.graphic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.jalronex.checkers.config.Configuration;
import com.jalronex.checkers.config.MinimaxConfiguration;

/**
 * The board and game engine: English draughts on 8 by 8 squares. Player one (1) is white at the
 * bottom and moves up, player two (2) is black at the top and moves down; in the computer mode
 * player two plays by minimax search.
 */
public class Checkers extends View {

	public interface OnMoveCompletedListener {
		void OnCompleted(int currentMove);
	}

	public interface OnEndListener {
		void OnEnd(int winnerPlayer);
	}

	/* Pieces on the board: 0 empty, 1 white man, 2 black man, 3 white king, 4 black king. */
	private static final int[][] UP = { { -1, -1 }, { -1, 1 } };
	private static final int[][] DOWN = { { 1, -1 }, { 1, 1 } };
	private static final int[][] ALL = { { -1, -1 }, { -1, 1 }, { 1, -1 }, { 1, 1 } };
	private static final int WIN = 10000;
	private static final int INFINITY = 1000000;

	int[][] board = new int[8][8];
	int currentMove;
	private boolean android;
	private int level;
	private int size;
	private boolean ended;

	/* The selected piece, and the squares that the move in progress has visited (row * 8 + col). */
	private int selected = -1;
	private int[] path = new int[0];

	/* The board and the side to move before each move, for undo. */
	private final List<int[][]> boards = new ArrayList<int[][]>();
	private final List<Integer> movers = new ArrayList<Integer>();

	private OnMoveCompletedListener moveCompletedListener;
	private OnEndListener endListener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Handler handler = new Handler(Looper.getMainLooper());

	public Checkers(Context context) {
		super(context);
	}

	public void setOnMoveCompletedListener(OnMoveCompletedListener listener) {
		moveCompletedListener = listener;
	}

	public void setOnEndListener(OnEndListener listener) {
		endListener = listener;
	}

	/**
	 * Sets up a new game on a board screenWidth wide: 12 men a side on the dark squares of the
	 * three nearest rows. android makes player two the computer, searching deeper at a higher level.
	 */
	public void initialize(int screenWidth, boolean android, int currentMove, int level) {
		this.size = screenWidth;
		this.android = android;
		this.currentMove = currentMove;
		this.level = level;
		for (int r = 0; r < 8; r++)
			for (int c = 0; c < 8; c++)
				board[r][c] = (r + c) % 2 == 0 ? 0 : r < 3 ? 2 : r > 4 ? 1 : 0;
		invalidate();
		playComputer();
	}

	/**
	 * Takes back the last move; against the computer, back to the player's last turn.
	 */
	public void undo() {
		int i = movers.size() - 1;
		while (android && i >= 0 && movers.get(i) == 2)
			i--;
		if (i < 0)
			return;
		board = boards.get(i);
		currentMove = movers.get(i);
		boards.subList(i, boards.size()).clear();
		movers.subList(i, movers.size()).clear();
		ended = false;
		selected = -1;
		path = new int[0];
		invalidate();
		if (moveCompletedListener != null)
			moveCompletedListener.OnCompleted(currentMove);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(size, size);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float square = size / 8f;
		for (int r = 0; r < 8; r++)
			for (int c = 0; c < 8; c++) {
				paint.setColor((r + c) % 2 == 0 ? Configuration.LIGHT : Configuration.DARK);
				canvas.drawRect(c * square, r * square, (c + 1) * square, (r + 1) * square, paint);
				int piece = board[r][c];
				if (piece == 0)
					continue;
				float x = (c + 0.5f) * square, y = (r + 0.5f) * square;
				paint.setColor(r * 8 + c == selected ? Color.RED : Color.GRAY);
				canvas.drawCircle(x, y, square * 0.46f, paint);
				paint.setColor(owner(piece) == 1 ? Color.WHITE : Color.BLACK);
				canvas.drawCircle(x, y, square * 0.38f, paint);
				if (piece > 2) {
					paint.setColor(Color.rgb(255, 193, 7));
					canvas.drawCircle(x, y, square * 0.16f, paint);
				}
			}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP)
			tap((int) (event.getY() * 8 / size), (int) (event.getX() * 8 / size));
		return true;
	}

	/**
	 * Selects a piece of the side to move, or takes the selected piece one step along a legal
	 * move. The turn passes when the move is complete; other taps change nothing.
	 */
	void tap(int row, int col) {
		if (ended || (android && currentMove == 2) || row < 0 || row > 7 || col < 0 || col > 7)
			return;
		int square = row * 8 + col;
		if (path.length == 0 && owner(board[row][col]) == currentMove) {
			selected = square;
			invalidate();
			return;
		}
		if (selected < 0)
			return;
		int[] from = path.length == 0 ? new int[] { selected } : path;
		int[] prefix = Arrays.copyOf(from, from.length + 1);
		prefix[prefix.length - 1] = square;
		int[][] before = path.length == 0 ? board : boards.get(boards.size() - 1);
		for (int[] move : moves(before, currentMove)) {
			if (move.length < prefix.length || !Arrays.equals(Arrays.copyOf(move, prefix.length), prefix))
				continue;
			if (path.length == 0)
				remember();
			step(board, selected, square);
			selected = square;
			path = prefix;
			if (move.length == prefix.length) {
				selected = -1;
				path = new int[0];
				endMove();
			}
			invalidate();
			return;
		}
	}

	private void remember() {
		boards.add(copy(board));
		movers.add(currentMove);
	}

	/** Passes the turn; the side that cannot move loses. */
	private void endMove() {
		currentMove = 3 - currentMove;
		if (moveCompletedListener != null)
			moveCompletedListener.OnCompleted(currentMove);
		if (moves(board, currentMove).isEmpty()) {
			ended = true;
			if (endListener != null)
				endListener.OnEnd(3 - currentMove);
		} else
			playComputer();
	}

	/** The computer's move is posted, so that the player's move is drawn first. */
	private void playComputer() {
		if (!android || currentMove != 2 || ended)
			return;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!android || currentMove != 2 || ended)
					return;
				int[] move = bestMove(board, level + MinimaxConfiguration.MinimaxCheckLevel);
				remember();
				apply(board, move);
				invalidate();
				endMove();
			}
		});
	}

	static int owner(int piece) {
		return piece == 0 ? 0 : (piece - 1) % 2 + 1;
	}

	private static int[][] directions(int piece) {
		return piece > 2 ? ALL : piece == 1 ? UP : DOWN;
	}

	private static boolean inside(int row, int col) {
		return row >= 0 && row < 8 && col >= 0 && col < 8;
	}

	/**
	 * The legal moves of side, each as the squares its piece visits. Capturing is compulsory and
	 * a capture goes on while it can, unless the man is crowned.
	 */
	static List<int[]> moves(int[][] b, int side) {
		List<int[]> jumps = new ArrayList<int[]>(), steps = new ArrayList<int[]>();
		for (int r = 0; r < 8; r++)
			for (int c = 0; c < 8; c++) {
				if (owner(b[r][c]) != side)
					continue;
				jumps(b, r, c, new int[] { r * 8 + c }, jumps);
				for (int[] d : directions(b[r][c]))
					if (inside(r + d[0], c + d[1]) && b[r + d[0]][c + d[1]] == 0)
						steps.add(new int[] { r * 8 + c, (r + d[0]) * 8 + c + d[1] });
			}
		return jumps.isEmpty() ? steps : jumps;
	}

	private static void jumps(int[][] b, int r, int c, int[] path, List<int[]> out) {
		int piece = b[r][c];
		boolean more = false;
		for (int[] d : directions(piece)) {
			int mr = r + d[0], mc = c + d[1], tr = r + 2 * d[0], tc = c + 2 * d[1];
			if (!inside(tr, tc) || b[tr][tc] != 0 || owner(b[mr][mc]) != 3 - owner(piece))
				continue;
			more = true;
			int taken = b[mr][mc];
			int[] next = Arrays.copyOf(path, path.length + 1);
			next[path.length] = tr * 8 + tc;
			b[r][c] = 0;
			b[mr][mc] = 0;
			b[tr][tc] = piece;
			if (piece <= 2 && (tr == 0 || tr == 7))
				out.add(next);
			else
				jumps(b, tr, tc, next, out);
			b[tr][tc] = 0;
			b[mr][mc] = taken;
			b[r][c] = piece;
		}
		if (!more && path.length > 1)
			out.add(path);
	}

	/** One step of a move: removes the piece jumped, crowns a man on the far row. */
	private static void step(int[][] b, int from, int to) {
		int fr = from / 8, fc = from % 8, tr = to / 8, tc = to % 8;
		int piece = b[fr][fc];
		b[fr][fc] = 0;
		if (Math.abs(tr - fr) == 2)
			b[(fr + tr) / 2][(fc + tc) / 2] = 0;
		b[tr][tc] = piece <= 2 && (tr == 0 || tr == 7) ? piece + 2 : piece;
	}

	private static void apply(int[][] b, int[] move) {
		for (int i = 1; i < move.length; i++)
			step(b, move[i - 1], move[i]);
	}

	private static int[][] copy(int[][] b) {
		int[][] copy = new int[8][];
		for (int r = 0; r < 8; r++)
			copy[r] = b[r].clone();
		return copy;
	}

	/** The computer's (player two's) move: the best by minimax search with alpha-beta pruning. */
	static int[] bestMove(int[][] b, int depth) {
		int[] best = null;
		int alpha = -INFINITY;
		for (int[] move : moves(b, 2)) {
			int[][] next = copy(b);
			apply(next, move);
			int value = minimax(next, 1, depth - 1, alpha, INFINITY);
			if (best == null || value > alpha) {
				best = move;
				alpha = value;
			}
		}
		return best;
	}

	private static int minimax(int[][] b, int side, int depth, int alpha, int beta) {
		List<int[]> moves = moves(b, side);
		// The side that cannot move has lost; a quicker win scores higher.
		if (moves.isEmpty())
			return side == 2 ? -WIN - depth : WIN + depth;
		if (depth <= 0)
			return score(b);
		for (int[] move : moves) {
			int[][] next = copy(b);
			apply(next, move);
			int value = minimax(next, 3 - side, depth - 1, alpha, beta);
			if (side == 2)
				alpha = Math.max(alpha, value);
			else
				beta = Math.min(beta, value);
			if (alpha >= beta)
				break;
		}
		return side == 2 ? alpha : beta;
	}

	/**
	 * The position from the computer's side: its pieces count for it, the player's against it. A
	 * man on the row before its king row (BestRow for black, DangerRow for white) is worth more.
	 */
	static int score(int[][] b) {
		int score = 0;
		for (int r = 0; r < 8; r++)
			for (int c = 0; c < 8; c++) {
				int piece = b[r][c];
				if (piece == 0)
					continue;
				int value = piece > 2 ? MinimaxConfiguration.KingOnBoard : MinimaxConfiguration.PieceOnBoard
						+ (r == (piece == 2 ? MinimaxConfiguration.BestRow : MinimaxConfiguration.DangerRow)
								? MinimaxConfiguration.PieceToBeKing : 0);
				score += owner(piece) == 2 ? value : -value;
			}
		return score;
	}
}
