// Stand-in for the ad SDK (not rebuilt here): loads one full-screen interstitial.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdWorker;

public class MMAdFullScreenInterstitial extends MMAdWorker {
    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }

    public MMAdFullScreenInterstitial(Context context, String posId) {
        super(context, posId);
    }

    /**
     * Unlike the SDK, this stub makes no server request: a load hands back a new ad object.
     */
    public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
        answer(() -> listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd()),
                listener::onFullScreenInterstitialAdLoadError);
    }
}
