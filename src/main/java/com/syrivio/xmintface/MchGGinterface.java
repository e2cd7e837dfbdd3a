package com.syrivio.xmintface;

/**
 * The ad calls an ad manager answers: banner, native insert, interstitial and full-screen video.
 */
public interface MchGGinterface {
    void hengfObj(ChGgListener cgl);

    void hideHengfObg();

    void nativeCpingObg(int x, int y, int size, ChGgListener cgl);

    void hideNativeCpingObg();

    void cpingObg(ChGgListener cgl);

    void preloadSping();

    boolean isSpingReady();

    void fsSpingObj(ChGgListener cgl);
}
