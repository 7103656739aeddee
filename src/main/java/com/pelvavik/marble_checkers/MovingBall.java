/*
 * A mutable holder of four int coordinates, an int color and a float progress value.
 */
package com.pelvavik.marble_checkers;

public class MovingBall {
	public int cx;
	public int cy;
	public int tx;
	public int ty;
	public int color;
	public float progress;
}
