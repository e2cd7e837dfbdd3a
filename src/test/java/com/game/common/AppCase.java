package com.game.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.briteza.PlatformXMGM;
import com.game.ui.GameUiManager;
import com.syrivio.SyriVioManager;
import com.syrivio.xmgg.XMTValueDeal;
import com.syrivio.xmgg.XMggADMan;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as Android joins it: the launcher intent starts the splash, and the activity the
 * splash starts is started in turn. The app's singletons are dropped after each test, as a new
 * process would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {

    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Launches the app and returns the game activity the splash moves on to. */
    public static UnityMainActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        idle();
        UnityMainActivity game = (UnityMainActivity) start(shadowOf(splash).getNextStartedActivity());
        idle();
        return game;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** What the app sent to Unity, as "object.method(message)". */
    public static List<String> unity() {
        List<String> sent = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            sent.add(item.msg);
        }
        return sent;
    }

    @After
    public void dropSingletons() throws Exception {
        for (Class<?> type : new Class<?>[]{PlatformXMGM.class, XMggADMan.class, SyriVioManager.class,
                XMTValueDeal.class, GameUiManager.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }
}
