/*
 * Compile-time integer constants for a minimax search; because they are final primitives, their
 * values are inlined where they are read.
 */
package com.jalronex.checkers.config;

public class MinimaxConfiguration {

	/* finals */
	public static final int PieceToBeKing = 3;
    public static final int BestRow = 6; //row number close to king row
    public static final int PieceOnBoard = 3;
    public static final int KingOnBoard = 5;
    public static final int DangerRow = 1;
    public static final int MinimaxCheckLevel = 3;

}
