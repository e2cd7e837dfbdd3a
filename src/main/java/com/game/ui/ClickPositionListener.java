/*
 * A click hook that receives two integer coordinates, x and y.
 */
package com.game.ui;

public interface ClickPositionListener {
	public void onClick(int x,int y);
}
