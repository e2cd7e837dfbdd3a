package com.briteza;

/**
 * The game's listener for the player's choice in the exit confirmation.
 */
public interface pExitGame {
    void exit();

    void cancel();
}
