// Stand-in for the ad SDK (not rebuilt here): a feed ad titled with its position id, described by the
// requested image size, with no images to fetch. registerView reports it shown and makes the
// clickable views report a click.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;

import java.util.Collections;
import java.util.List;

public class MMFeedAd {
    public interface FeedAdInteractionListener {
        void onAdShown(MMFeedAd ad);

        void onAdClicked(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);
    }

    private final String posId;
    private final MMAdConfig config;

    MMFeedAd(String posId, MMAdConfig config) {
        this.posId = posId;
        this.config = config;
    }

    public String getTitle() {
        return posId;
    }

    public String getDescription() {
        return config.imageWidth + "x" + config.imageHeight;
    }

    public String getBrand() {
        return null;
    }

    public String getCTAText() {
        return null;
    }

    public MMAdImage getIcon() {
        return new MMAdImage(null);
    }

    public List<MMAdImage> getImageList() {
        return Collections.emptyList();
    }

    public int getPatternType() {
        return 0;
    }

    public int getInteractionType() {
        return 0;
    }

    public void registerView(Context context, ViewGroup container, View adView, List<View> clickableViews,
                             List<View> creativeViews, FrameLayout.LayoutParams creativeLayoutParams,
                             FeedAdInteractionListener listener, Object videoListener) {
        for (View view : clickableViews) {
            view.setOnClickListener(v -> listener.onAdClicked(this));
        }
        listener.onAdShown(this);
    }
}
