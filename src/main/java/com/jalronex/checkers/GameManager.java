package com.jalronex.checkers;

/**
 * Holds the game that the screens share: the mode, player names and scores, the first-move
 * choice (1 white, 2 black, 3 alternate), the side to move and the computer's level.
 */
public class GameManager {

	private static GameManager instance;

	private boolean android;
	private String playerOneName;
	private String playerTwoName;
	private int playerOneScore;
	private int playerTwoScore;
	private int firstMove;
	private int currentMove;
	private int level;

	public static GameManager getInstance() {
		if (instance == null) {
			instance = new GameManager();
			instance.init();
		}
		return instance;
	}

	/**
	 * Resets to what the settings screen shows when it opens; the mode set by setAndroid() stays.
	 */
	public void init() {
		playerOneName = "Player 1";
		playerTwoName = android ? "Computer" : "Player 2";
		playerOneScore = 0;
		playerTwoScore = 0;
		firstMove = 3;
		currentMove = 1;
		level = 0;
	}

	public boolean isAndroid() {
		return android;
	}

	public void setAndroid(boolean android) {
		this.android = android;
	}

	public String getPlayerOneName() {
		return playerOneName;
	}

	public void setPlayerOneName(String playerOneName) {
		this.playerOneName = playerOneName;
	}

	public String getPlayerTwoName() {
		return playerTwoName;
	}

	public void setPlayerTwoName(String playerTwoName) {
		this.playerTwoName = playerTwoName;
	}

	public int getPlayerOneScore() {
		return playerOneScore;
	}

	public void setPlayerOneScore(int playerOneScore) {
		this.playerOneScore = playerOneScore;
	}

	public void addPlayerOneScore() {
		playerOneScore++;
	}

	public int getPlayerTwoScore() {
		return playerTwoScore;
	}

	public void setPlayerTwoScore(int playerTwoScore) {
		this.playerTwoScore = playerTwoScore;
	}

	public void addPlayerTwoScore() {
		playerTwoScore++;
	}

	public int getFirstMove() {
		return firstMove;
	}

	public void setFirstMove(int firstMove) {
		this.firstMove = firstMove;
	}

	public int getCurrentMove() {
		return currentMove;
	}

	public void setCurrentMove(int currentMove) {
		this.currentMove = currentMove;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
