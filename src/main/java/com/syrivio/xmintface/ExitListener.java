/*
 * The player's answer to the confirmation dialog in SyriVioManager.exit.
 */
package com.syrivio.xmintface;

public interface ExitListener {
    void onExit();

    void onCancel();
}
