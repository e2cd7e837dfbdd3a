package com.game.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.sjf.zwnzjsw.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric as Android's launcher does: the manifest's Application is
 * created, the launcher intent's activity starts, the main looper runs, and each activity started
 * on the way is started in turn. Prints what the app shows. Run: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() {
        Context app = RuntimeEnvironment.getApplication();
        Activity activity = AppCase.startSplash();
        System.out.println("Application: " + app.getClass().getName());
        System.out.println("Splash: " + activity.getClass().getName() + ", showing \""
                + ((TextView) activity.findViewById(R.id.appnam_xm)).getText() + "\"");
        AppCase.idle();
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null;
             next = shadowOf(activity).getNextStartedActivity()) {
            activity = AppCase.start(next).get();
            AppCase.idle();
        }
        System.out.println("Ends in: " + activity.getClass().getName());
    }
}
