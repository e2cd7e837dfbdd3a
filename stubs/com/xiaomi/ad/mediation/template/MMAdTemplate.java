// Stand-in for the ad SDK (not rebuilt here): loads one template ad made from the request.
package com.xiaomi.ad.mediation.template;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdWorker;

import java.util.Collections;
import java.util.List;

public class MMAdTemplate extends MMAdWorker {
    public interface TemplateAdListener {
        void onTemplateAdLoaded(List<MMTemplateAd> list);

        void onTemplateAdLoadError(MMAdError error);
    }

    public MMAdTemplate(Context context, String posId) {
        super(context, posId);
    }

    /**
     * Builds one ad locally, unlike the SDK, which fetches ads from its server.
     */
    public void load(MMAdConfig config, TemplateAdListener listener) {
        answer(() -> listener.onTemplateAdLoaded(Collections.singletonList(new MMTemplateAd(posId, config))),
                listener::onTemplateAdLoadError);
    }
}
