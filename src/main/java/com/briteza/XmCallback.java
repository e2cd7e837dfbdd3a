package com.briteza;

/**
 * The game's listener for a reward video shown through PlatformXMGM.showVivoVideo.
 */
public interface XmCallback {
    void onGameAdShow();

    void onGameAdFailed(String errMsg);

    void onGameVideoPlayComplete();

    void onGameAdClose();
}
