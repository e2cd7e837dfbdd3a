/*
 * A no-argument click hook that ExtendButtonView registers on its MyImageButton.
 */
package com.game.ui;

public interface ClickListn {
	
	public void onclick();
}
