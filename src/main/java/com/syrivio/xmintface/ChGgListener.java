package com.syrivio.xmintface;

/**
 * Callbacks of one ad: shown, clicked, closed (with whether a video reached its end), rewarded, failed.
 */
public interface ChGgListener {
    void onGgShow();

    void onClick();

    void onClose(boolean isVideoFinish);

    void onCompleteAward();

    void onFailed(String errMsg);
}
