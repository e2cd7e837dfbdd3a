// Stand-in for the ad SDK (not rebuilt here): loads one banner made from the request.
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdWorker;

import java.util.Collections;
import java.util.List;

public class MMAdBanner extends MMAdWorker {
    public interface BannerAdListener {
        void onBannerAdLoaded(List<MMBannerAd> adList);

        void onBannerAdLoadError(MMAdError error);
    }

    public MMAdBanner(Context context, String posId) {
        super(context, posId);
    }

    /**
     * Unlike the SDK, which requests ads from its servers, this stub fetches nothing and builds
     * one banner from the request.
     */
    public void load(MMAdConfig config, BannerAdListener listener) {
        answer(() -> listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(posId, config))),
                listener::onBannerAdLoadError);
    }
}
