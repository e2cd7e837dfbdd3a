package com.game.ui;

/**
 * A point on a MyCanvasView, in pixels.
 */
public class Positon {
	public float x;
	public float y;

	public Positon(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
