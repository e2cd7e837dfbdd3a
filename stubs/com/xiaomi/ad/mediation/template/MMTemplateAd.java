// Stand-in for the ad SDK (not rebuilt here): a template ad shows its position id in the request's
// container; destroy empties that container.
package com.xiaomi.ad.mediation.template;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdWorker;
import com.xiaomi.ad.mediation.MMAdError;

public class MMTemplateAd {
    public interface TemplateAdInteractionListener {
        void onAdLoaded();

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFailed();

        void onError(MMAdError error);
    }

    private final String posId;
    private final MMAdConfig config;

    MMTemplateAd(String posId, MMAdConfig config) {
        this.posId = posId;
        this.config = config;
    }

    public void showAd(TemplateAdInteractionListener listener) {
        MMAdWorker.showIn(config.container, posId);
        listener.onAdLoaded();
        listener.onAdShow();
    }

    public void destroy() {
        config.container.removeAllViews();
    }
}
