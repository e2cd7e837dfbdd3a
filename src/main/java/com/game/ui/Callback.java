/*
 * A no-argument hook; button clicks and runUiThead invoke it.
 */
package com.game.ui;

public interface Callback {
	
	public void doCallBack();
}
