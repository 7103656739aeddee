/*
 * Pairs a destination point with the list of points that leads to it.
 */
package com.pelvavik.marble_checkers;

import CS.System.Collections.Generic.List;

import com.pelvavik.engine.Point;

public class PossibleMove {
	public Point dest;
	public List<Point> path;
}
