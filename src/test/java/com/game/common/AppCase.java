package com.game.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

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
import org.robolectric.android.controller.ActivityController;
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

    public static ActivityController<? extends Activity> start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static Activity startSplash() {
        Context app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).get();
    }

    /** Launches the app and returns the game activity the splash moves on to. */
    public static ActivityController<UnityMainActivity> launch() {
        return launchWithAdType(0);
    }

    /**
     * As launch, with the ad pacing type set to adType (unless 0) before the game activity starts,
     * as if the GGType setting held it.
     */
    @SuppressWarnings("unchecked")
    public static ActivityController<UnityMainActivity> launchWithAdType(int adType) {
        Activity splash = startSplash();
        idle();
        if (adType != 0) {
            set(XMTValueDeal.getInstance(), "ggType", adType);
        }
        ActivityController<UnityMainActivity> game =
                (ActivityController<UnityMainActivity>) start(shadowOf(splash).getNextStartedActivity());
        idle();
        return game;
    }

    /** A field the app keeps to itself, such as a setting, a time stamp or a timer. */
    public static Field field(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new AssertionError(e);
        }
    }

    /** Sets a field the app keeps to itself. */
    public static void set(Object target, String name, Object value) {
        try {
            field(target.getClass(), name).set(target, value);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /** Moves a time stamp the app keeps back by millis, as if that much time had passed. */
    public static void rewind(Object target, String name, long millis) {
        try {
            Field field = field(target.getClass(), name);
            field.setLong(target, field.getLong(target) - millis);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /** The root view of each shown layout with this tag (the ad layouts are tagged with their names). */
    public static View shown(Activity activity, String tag) {
        return activity.getWindow().getDecorView().findViewWithTag(tag);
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

    /** How many interstitials the ad manager has asked the SDK for. */
    public static int insertLoads() {
        int loads = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("OPPOADManager")) {
            if (item.msg.contains("loadInsertAd")) {
                loads++;
            }
        }
        return loads;
    }

    @After
    public void dropSingletons() throws Exception {
        for (Class<?> type : new Class<?>[]{PlatformXMGM.class, XMggADMan.class, SyriVioManager.class,
                XMTValueDeal.class, GameUiManager.class}) {
            field(type, "instance").set(null, null);
        }
    }
}
