/*
 * Holds one board layout as public fields: a width and height, the starting points of the black
 * and white pieces, and a two-dimensional score array for each side. The constructor stores the
 * passed references as they are and does not copy them.
 */
package com.pelvavik.marble_checkers;

import com.pelvavik.engine.Point;

public class Level {
	public int mapWidth;
	public int mapHeight;
	public Point[] blacks;
	public Point[] whites;
	public int[][] blackScores;
	public int[][] whiteScores;
	
	public Level(int _mapWidth, int _mapHeight, Point[] _blacks, Point[] _whites, int[][] _blackScores, int[][] _whiteScores) {
		mapWidth = _mapWidth;
		mapHeight = _mapHeight;
		blacks = _blacks;
		whites = _whites;
		blackScores = _blackScores;
		whiteScores = _whiteScores;
	}
}
