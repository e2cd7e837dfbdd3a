package com.game.ui;

/**
 * How ImageUtil.drawNumber places a number around x.
 */
public enum Position {
	CENTER
}
