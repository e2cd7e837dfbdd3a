/*
 * Robolectric tests of PlatformXMGM's ad display and pacing, each starting the app through
 * AppCase's launch or launchWithAdType. Time gates are passed by subtracting from the platform's
 * own stamps (hftime, hftime1, hftime1_icon, hftime2), and where a delay is posted, also by idling
 * the main looper for the same span. Ad views are found by their layout tag, interstitial requests
 * are counted from the ad manager's log, and game-facing callbacks are collected into lists.
 */
package com.briteza;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.demo.ExternalJavaCode;
import com.game.common.AppCase;
import com.game.common.UnityMainActivity;
import com.sjf.zwnzjsw.mi.R;
import com.syrivio.xmgg.XMTValueDeal;
import com.syrivio.xmgg.XMggADMan;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class PlatformXMGMTest extends AppCase {
    /**
     * The index of each tag is its self-rendered slot: slot 0 shows native_banner, slot 1
     * native_insert, slots 2 to 6 ad_type_2 to ad_type_6, and slots 7 to 11 the variants
     * ad_type_6_1 to ad_type_6_5.
     */
    static final String[] LAYOUTS = {"native_banner", "native_insert", "ad_type_2", "ad_type_3", "ad_type_4",
            "ad_type_5", "ad_type_6", "ad_type_6_1", "ad_type_6_2", "ad_type_6_3", "ad_type_6_4", "ad_type_6_5"};

    @Test
    public void bannerShowsHidesAndComesBack30sAfterClose() {
        Activity game = launch().get();
        PlatformXMGM platform = PlatformXMGM.getInstance();
        UnityMainActivity.showBanner();
        idle();
        View banner = shown(game, "native_banner");
        // The banner's title text is the platform's bannerRendid.
        assertEquals(platform.bannerRendid,
                ((TextView) banner.findViewById(R.id.view_title)).getText().toString());

        banner.findViewById(R.id.close_iv1).performClick();
        assertNull(shown(game, "native_banner"));
        // Moving the close stamp back 30 s and idling the looper for 30 s makes both the stored
        // time and the posted delay elapse, so the closed banner returns.
        platform.hftime -= 30000;
        idleFor(30000);
        assertNotNull("re-shown 30 s after close", shown(game, "native_banner"));

        UnityMainActivity.hideBanner();
        idle();
        assertNull(shown(game, "native_banner"));
        // After hideBanner, the same 30 s brings nothing back.
        platform.hftime -= 30000;
        idleFor(30000);
        assertNull("a hidden banner stays hidden", shown(game, "native_banner"));
    }

    @Test
    public void bannerPacingFollowsTheAdType() {
        Activity game = launch().get();
        PlatformXMGM platform = PlatformXMGM.getInstance();
        set(XMTValueDeal.getInstance(), "ggType", 1);
        platform.showVivoBanner();
        idle();
        assertNull("type 1 shows no self-rendered banner", shown(game, "native_banner"));

        set(XMTValueDeal.getInstance(), "ggType", 2);
        platform.showVivoBanner();
        idle();
        View first = shown(game, "native_banner");
        // 29 s after the first banner, the call keeps the same view; one more second makes 30 s,
        // and the banner is rebuilt as a new view.
        platform.hftime -= 29000;
        platform.showVivoBanner();
        idle();
        assertSame(first, shown(game, "native_banner"));
        platform.hftime -= 1000;
        platform.showVivoBanner();
        idle();
        View second = shown(game, "native_banner");
        assertNotSame(first, second);

        set(XMTValueDeal.getInstance(), "ggType", 3);
        // Under type 3, a further 2 s is enough for the next call to replace the banner.
        platform.hftime -= 2000;
        platform.showVivoBanner();
        idle();
        assertNotSame(second, shown(game, "native_banner"));
    }

    @Test
    public void interstitialWaits60sOnTypeOneAnd30sOnTypeTwo() {
        launchWithAdType(1);
        PlatformXMGM platform = PlatformXMGM.getInstance();
        UnityMainActivity.showInsert();
        new ExternalJavaCode().nativeCping(0, 0);
        idle();
        assertEquals(1, insertLoads());
        // Moving only the platform's stamp back 60 s is not enough: XMggADMan keeps its own
        // cpctime gate, so the load count stays at 1 until both are rewound.
        platform.hftime2 -= 60000;
        UnityMainActivity.showInsert();
        idle();
        assertEquals("the ad manager's own 60 s gate", 1, insertLoads());
        platform.hftime2 -= 60000;
        rewind(XMggADMan.getInstance(), "cpctime", 60000);
        UnityMainActivity.showInsert();
        idle();
        assertEquals(2, insertLoads());

        set(XMTValueDeal.getInstance(), "ggType", 2);
        // Under type 2 the platform gate is 30 s: at 29 s the count holds at 2 loads, and the
        // extra 1 s lets the third load through.
        platform.hftime2 -= 29000;
        UnityMainActivity.showInsert();
        idle();
        assertEquals(2, insertLoads());
        platform.hftime2 -= 1000;
        UnityMainActivity.showInsert();
        idle();
        assertEquals(3, insertLoads());
    }

    @Test
    public void eachSelfRenderedSlotShowsItsLayout() {
        Activity game = launch().get();
        for (int slot = 0; slot < LAYOUTS.length; slot++) {
            // A null listener is accepted, and the title shows the position id passed in, pos0 to
            // pos11.
            XMggADMan.getInstance().selfRenderingAd(slot, "pos" + slot, null);
            idle();
            View ad = shown(game, LAYOUTS[slot]);
            assertEquals("pos" + slot, ((TextView) ad.findViewById(R.id.view_title)).getText().toString());
        }
    }

    @Test
    public void selfRenderedAdClickHidesItAndStartsTheCountdown() {
        Activity game = launch().get();
        PlatformXMGM platform = PlatformXMGM.getInstance();
        // The third argument, 5, is what curClose holds once the click hides the ad, with
        // isPauseFlush set.
        platform.showVivoInsert(3, 10, 5);
        idle();
        shown(game, "ad_type_3").findViewById(R.id.view_ad_view).performClick();
        idle();
        assertNull(shown(game, "ad_type_3"));
        assertEquals(5, platform.curClose);
        assertTrue(platform.isPauseFlush);
    }

    @Test
    public void layoutFourShowsItsCloseButtonAfterTwoSeconds() {
        Activity game = launch().get();
        PlatformXMGM.getInstance().showVivoInsert(4, 10, 5);
        idle();
        View close = shown(game, "ad_type_4").findViewById(R.id.close_iv1);
        // The close button starts as GONE and turns VISIBLE only after the looper has run for 2000
        // ms.
        assertEquals(View.GONE, close.getVisibility());
        idleFor(2000);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertNull(shown(game, "ad_type_4"));
        assertEquals(5, PlatformXMGM.getInstance().curClose);
    }

    @Test
    public void typeThreeTimerShowsTheClosedAdAgainWhenItsCountdownEnds() throws Exception {
        Activity game = launchWithAdType(3).get();
        PlatformXMGM platform = PlatformXMGM.getInstance();
        ((Timer) field(PlatformXMGM.class, "mAnimationTimer_other").get(platform)).cancel();

        // The platform's own repeating timer was cancelled just above, so the only ticks here come
        // from the manual tick.run calls.
        platform.showVivoInsert(6, 10, 2);
        idle();
        shown(game, "ad_type_6").findViewById(R.id.close_iv1).performClick();
        // The first run starts the count. After hftime1 is moved back 2000 ms, matching the
        // countdown of 2 given above, the second run shows the ad again, but in slot 5 (ad_type_5)
        // rather than its first slot 6.
        PlatformXMGM.AnimationTimerTask_other tick = platform.new AnimationTimerTask_other();
        tick.run();
        platform.hftime1 -= 2000;
        tick.run();
        idle();
        assertNotNull("re-shown in slot 5 when the countdown reaches 0", shown(game, "ad_type_5"));
    }

    @Test
    public void nativeIconWaitsPerTypeAndHidesBySlotOrAll() {
        Activity game = launch().get();
        PlatformXMGM platform = PlatformXMGM.getInstance();
        platform.showNativeIcon(2, 10, 5);
        platform.showVivoInsert(5, 10, 5);
        idle();
        View icon = shown(game, "ad_type_2");
        // 29 s after the first icon, a second call keeps the same view.
        platform.hftime1_icon -= 29000;
        platform.showNativeIcon(2, 10, 5);
        idle();
        assertSame("within 30 s on type 2", icon, shown(game, "ad_type_2"));

        // hideNativeCping removes the interstitial in slot 5 and leaves the icon in slot 2.
        // hidead_other(2) then removes only slot 2, and hideNative removes the slot 5 ad shown
        // again.
        new ExternalJavaCode().hideNativeCping();
        idle();
        assertNull(shown(game, "ad_type_5"));
        assertNotNull(shown(game, "ad_type_2"));
        platform.showVivoInsert(5, 10, 5);
        platform.hidead_other(2);
        idle();
        assertNull(shown(game, "ad_type_2"));
        UnityMainActivity.hideNative();
        idle();
        assertNull(shown(game, "ad_type_5"));
    }

    @Test
    public void videoResultsGoToTheGamesCallback() {
        launch();
        final List<String> heard = new ArrayList<>();
        PlatformXMGM.getInstance().showVivoVideo(new XmCallback() {
            @Override
            public void onGameAdShow() {
                heard.add("show");
            }

            @Override
            public void onGameAdFailed(String errMsg) {
                heard.add("failed");
            }

            @Override
            public void onGameVideoPlayComplete() {
                heard.add("complete");
            }

            @Override
            public void onGameAdClose() {
                heard.add("close");
            }
        });
        idle();
        // Under the test SDK the video reports show and then complete; failed and close are not
        // heard.
        assertEquals(Arrays.asList("show", "complete"), heard);
    }

    @Test
    public void exitAsksThePlayer() {
        Activity game = launch().get();
        final List<String> heard = new ArrayList<>();
        pExitGame choice = new pExitGame() {
            @Override
            public void exit() {
                heard.add("exit");
            }

            @Override
            public void cancel() {
                heard.add("cancel");
            }
        };
        PlatformXMGM.getInstance().vivoExit(choice);
        idle();
        // Cancel calls pExitGame.cancel and leaves the game running.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(Arrays.asList("cancel"), heard);
        assertFalse(game.isFinishing());

        // The Unity-side exitGame reaches the same dialog, and its positive button finishes the
        // activity.
        UnityMainActivity.exitGame();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(game.isFinishing());
    }
}
