/*
 * Runs XMggADMan's template, banner, feed, video and insert loads against the ad SDK stubs and
 * checks where ads are placed, what a ChGgListener hears and how failures are reported. Loads
 * answer through the main looper, so each test calls idle() before reading containers or events.
 * Heard records each listener event as one word, in arrival order.
 */
package com.syrivio.xmgg;

import android.arch.lifecycle.MutableLiveData;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.demo.ExternalJavaCode;
import com.game.common.AppCase;
import com.game.common.UnityMainActivity;
import com.syrivio.xmintface.ChGgListener;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class XMggADManTest extends AppCase {

    /** Records what an ad reports. */
    static class Heard extends ArrayList<String> implements ChGgListener {
        @Override
        public void onGgShow() {
            add("show");
        }

        @Override
        public void onClick() {
            add("click");
        }

        @Override
        public void onClose(boolean isVideoFinish) {
            // isVideoFinish is ignored, so every close is recorded alike.
            add("close");
        }

        @Override
        public void onCompleteAward() {
            add("award");
        }

        @Override
        public void onFailed(String errMsg) {
            add("failed");
        }
    }

    @Test
    public void templateAdSitsInABottomContainerUntilTheGameCloses() {
        ActivityController<UnityMainActivity> game = launch();
        XMggADMan ads = XMggADMan.getInstance();
        ads.nativeAd_hf();
        idle();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ads.mContainer.getLayoutParams();
        assertEquals(Gravity.BOTTOM, lp.gravity);
        // The width must equal the display width taken from the activity, and the container must
        // hold exactly the one template ad.
        assertEquals("the screen width read at activity init", game.get().getWindowManager().getDefaultDisplay().getWidth(), lp.width);
        assertEquals(1, ads.mContainer.getChildCount());

        // destroy() runs without an idle(), so the container has to be emptied during the
        // activity's destroy itself.
        game.pause().stop().destroy();
        assertEquals(0, ads.mContainer.getChildCount());
    }

    /** An ad server with no template ad to fill a request. */
    @Implements(MMAdTemplate.class)
    public static class NoTemplateFill {
        /**
         * Reports a successful load with an empty ad list, synchronously rather than posted.
         */
        @Implementation
        protected void load(MMAdConfig config, MMAdTemplate.TemplateAdListener listener) {
            listener.onTemplateAdLoaded(Collections.emptyList());
        }
    }

    /**
     * instrumentedPackages lets Robolectric instrument the com.xiaomi.ad.mediation classes so that
     * NoTemplateFill can replace MMAdTemplate.load.
     */
    @Test
    @Config(shadows = NoTemplateFill.class, instrumentedPackages = "com.xiaomi.ad.mediation")
    public void templateAdsWithNoFillRecordNoAd() throws Exception {
        launch();
        XMggADMan ads = XMggADMan.getInstance();
        ads.nativeAd_hf();
        ads.nativeAd_hf11();
        idle();
        assertEquals(0, ads.mContainer.getChildCount());
        // An empty list must leave the container empty and set mAdError to code -100, read by
        // reflection through field().
        assertEquals(-100, ((MutableLiveData<MMAdError>) field(XMggADMan.class, "mAdError").get(ads)).getValue().errorCode);
    }

    @Test
    public void hengfBannerShowsAtTheTopAndHides() {
        launch();
        XMggADMan ads = XMggADMan.getInstance();
        Heard heard = new Heard();
        ads.hengfObj(heard);
        idle();
        // The MMBannerAd stub calls onAdShow right after adding its view, which must reach the
        // listener as a single "show".
        assertEquals(Collections.singletonList("show"), heard);
        assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) ads.fl.getLayoutParams()).gravity);
        assertEquals(1, ads.fl.getChildCount());

        new ExternalJavaCode().hideBanner();
        idle();
        assertEquals(View.GONE, ads.fl.getVisibility());
    }

    @Test
    public void loadsWithoutAPositionIdFail() {
        UnityMainActivity game = launch().get();
        XMggADMan ads = XMggADMan.getInstance();
        Heard heard = new Heard();
        ads.selfRenderingAd(2, "", heard);
        ads.BannerID = "";
        ads.hengfObj(heard);
        ads.VIDEO_POS_ID = "";
        ads.spingObj(heard);
        // Each empty id makes the MMAdWorker stub fail; the three loads must give two "failed"
        // events and nothing shown for ad_type_2.
        idle();
        assertNull(shown(game, "ad_type_2"));
        assertEquals(Arrays.asList("failed", "failed"), heard);
    }

    @Test
    public void debugMessagesAreToastsOnlyWhenGDOpenIsOne() {
        launch();
        XMggADMan ads = XMggADMan.getInstance();
        ads.InsertADID = "";
        // With gdOpen at its starting value the failure must raise no toast; Robolectric clears
        // toasts between tests, so null is meaningful here.
        ads.cpingObg(null);
        idle();
        assertNull(ShadowToast.getTextOfLatestToast());

        XMTValueDeal.getInstance().gdOpen = 1;
        // cpctime is moved back 60000 ms because this call follows the first at once; with gdOpen
        // at 1 the failure must appear as a toast starting "==MMAdError===".
        rewind(ads, "cpctime", 60000);
        ads.cpingObg(null);
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("==MMAdError==="));
    }
}
