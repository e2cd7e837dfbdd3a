// Stand-in for the ad SDK (not rebuilt here): a banner shows its position id in the request's container.
package com.xiaomi.ad.mediation.bannermimo;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdWorker;

public class MMBannerAd {
    public interface AdBannerActionListener {
        void onAdShow();

        void onAdRenderFail(int errorCode, String message);

        void onAdClicked();

        void onAdDismissed();
    }

    private final String posId;
    private final MMAdConfig config;

    MMBannerAd(String posId, MMAdConfig config) {
        this.posId = posId;
        this.config = config;
    }

    public void show(AdBannerActionListener listener) {
        MMAdWorker.showIn(config.container, posId);
        listener.onAdShow();
    }
}
