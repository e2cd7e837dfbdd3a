/*
 * Robolectric tests of app start-up. They check what the Application reads and writes before any
 * activity, and what the splash shows and blocks. They also check that the game activity starts
 * exactly once whether the splash ad answers, answers late or fails, and what the game activity
 * sets up and does with the back key.
 */
package com.game.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.briteza.PlatformXMGM;
import com.game.ui.GameUiManager;
import com.sjf.zwnzjsw.mi.R;
import com.syrivio.xmgg.XMggADMan;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppStartTest extends AppCase {

    @Test
    public void appStartReadsAdIdsAndResetsFlags() {
        Context app = RuntimeEnvironment.getApplication();
        // APPID and SPLASH_POS_ID are static on XMggADMan, while VIDEO_POS_ID and BannerAD_Y are
        // instance fields; all come from string resources, with BannerAD_Y parsed as an int.
        assertEquals(app.getString(R.string.APPID), XMggADMan.APPID);
        assertEquals(app.getString(R.string.SPLASH_POS_ID), XMggADMan.SPLASH_POS_ID);
        assertEquals(app.getString(R.string.VIDEO_POS_ID), XMggADMan.getInstance().VIDEO_POS_ID);
        assertEquals(Integer.parseInt(app.getString(R.string.BannerAD_Y)), XMggADMan.getInstance().BannerAD_Y);
        SharedPreferences flags = app.getSharedPreferences("syrivio", Context.MODE_PRIVATE);
        // The default passed to getBoolean is true, so a false result shows each flag was stored
        // as false rather than merely absent.
        for (String flag : new String[]{"xmqd", "xmad", "rpac"}) {
            assertFalse(flag, flags.getBoolean(flag, true));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void splashShowsTheAppAndHoldsBackThenOpensTheGameOnce() {
        Activity splash = startSplash();
        assertEquals(splash.getString(R.string.app_name), ((TextView) splash.findViewById(R.id.appnam_xm)).getText().toString());
        Drawable logo = ((ImageView) splash.findViewById(R.id.logoImg_xm)).getBackground();
        // The logo background is drawn into a 48 x 48 bitmap and its centre pixel is read; the
        // NATIVE graphics mode lets the draw produce real pixels.
        Bitmap drawn = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        logo.setBounds(0, 0, 48, 48);
        logo.draw(new Canvas(drawn));
        assertEquals("the app icon placeholder's orange", 0xFFFF9800, drawn.getPixel(24, 24));
        // The splash consumes the back key, so the player cannot leave it.
        assertTrue(splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

        idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(UnityMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Idling for 3 s runs the splash's timed fallback, which must find the game already
        // started.
        idleFor(3000);
        assertNull("the 3 s fallback must not start the game again", shadowOf(splash).getNextStartedActivity());
    }

    /** A splash ad request the SDK has not answered yet. */
    @Implements(MMAdSplash.class)
    public static class SlowSplash {
        /**
         * Static so the test can answer the request after load has returned.
         */
        static MMAdSplash.SplashAdInteractionListener listener;

        @Implementation
        protected void load(MMAdConfig config, MMAdSplash.SplashAdInteractionListener listener) {
            SlowSplash.listener = listener;
        }
    }

    /**
     * instrumentedPackages lets the shadow replace MMAdSplash.load inside the SDK package, so the
     * request is never answered on its own.
     */
    @Test
    @Config(shadows = SlowSplash.class, instrumentedPackages = "com.xiaomi.ad.mediation")
    public void splashFallbackOpensTheGameOnceWhenTheAdAnswersLate() {
        Activity splash = startSplash();
        idleFor(3000);
        assertEquals(UnityMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The late error arrives after the fallback has opened the game, and it starts nothing
        // more.
        SlowSplash.listener.onError(new MMAdError(-1));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void splashAdErrorStillOpensTheGame() {
        // The splash position id is cleared before the splash starts, which sends the ad request
        // down its error path.
        XMggADMan.SPLASH_POS_ID = "";
        Activity splash = startSplash();
        idle();
        assertEquals(UnityMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gameActivityInitsThePlatformAndSendsBackToUnity() {
        UnityMainActivity game = launch().get();
        assertSame(game, GameUiManager.getInstance().context);
        assertEquals(Integer.parseInt(game.getString(R.string.GGType)), PlatformXMGM.getInstance().getGGType());

        // The activity does not handle back itself: it returns false, sends ADManager.exitGame()
        // to Unity and leaves the activity running, so exiting is left to the game.
        assertFalse(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("ADManager.exitGame()", unity().get(unity().size() - 1));
        assertFalse(game.isFinishing());
    }
}
