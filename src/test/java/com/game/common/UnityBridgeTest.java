/*
 * Drives UnityMainActivity's static bridge methods inside a launched activity and checks what
 * comes back, either as messages to Unity or as Android UI effects read through Robolectric
 * shadows. Each expected message has the form object.method(message), which is how the UnityPlayer
 * stub logs every UnitySendMessage call. Steps that may post work are followed by idle(), so
 * results are read only after the main looper has run.
 */
package com.game.common;

import android.content.Intent;
import android.widget.Toast;

import com.briteza.PlatformXMGM;
import com.briteza.PaySuccessxm;
import com.sjf.zwnzjsw.mi.R;
import com.store.billing.StoreBilling;
import com.syrivio.xmgg.XMggADMan;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the game calls on UnityMainActivity, and what reaches Unity in return.
 */
public class UnityBridgeTest extends AppCase {

    @Test
    public void videoResultsGoToUnityAndRepeatsWithinFiveSecondsAreDropped() {
        launch();
        UnityMainActivity.showVideo();
        idle();
        assertEquals(Arrays.asList("ADManager.onVideoShow()", "ADManager.onVideoComplete()"), unity());

        // The second showVideo comes straight after the first, and the count must stay at two, so
        // no further show or complete message may be sent.
        UnityMainActivity.showVideo();
        idle();
        assertEquals(2, unity().size());
    }

    @Test
    public void videoThatFailsToLoadTellsUnity() {
        launch();
        // An empty position id makes the MMAdWorker stub fail the load on the main looper, and
        // Unity must then hear onVideoFailed alone.
        XMggADMan.getInstance().VIDEO_POS_ID = "";
        UnityMainActivity.showVideo();
        idle();
        assertEquals(Collections.singletonList("ADManager.onVideoFailed()"), unity());
    }

    @Test
    public void privacyPolicyIsShown() {
        UnityMainActivity game = launch().get();
        UnityMainActivity.yszc();
        idle();
        assertEquals(game.getString(R.string.privacy_text),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void moreGamesOpensTheStorePage() {
        UnityMainActivity game = launch().get();
        UnityMainActivity.more();
        // No idle() comes first, so more() has to start the view intent on the calling thread for
        // it to be recorded here.
        Intent page = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(game.getString(R.string.more_games_url), page.getDataString());
    }

    @Test
    public void payIsAnsweredUnpaidAndAQueryReportsWhatTheStoreMarkedPaid() {
        launch();
        // The StoreBilling stub answers every pay as unpaid at once, so payFalse(3) is already the
        // newest message without an idle().
        UnityMainActivity.pay(3, 6f, "gems");
        assertEquals("PayManager.payFalse(3)", unity().get(unity().size() - 1));

        UnityMainActivity.pay(4, 12f, "coins");
        StoreBilling.markPaid(4);
        final List<String> answers = new ArrayList<>();
        PlatformXMGM.getInstance().orderQuery(new PaySuccessxm() {
            @Override
            public void PaySuccess(int code) {
                answers.add("paid " + code);
            }

            @Override
            public void PayFalse(int code) {
                answers.add("unpaid " + code);
            }

            @Override
            public void PayCancel(int code) {
                answers.add("cancelled " + code);
            }
        });
        // containsAll is used because query answers every order still held in the stub's static
        // map, not only these two.
        assertTrue(answers.toString(), answers.containsAll(Arrays.asList("unpaid 3", "paid 4")));
    }

    @Test
    public void bridgeExtras() {
        UnityMainActivity game = launch().get();
        UnityMainActivity.androidToast("hello");
        idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        // A duration flag of 1 must give LENGTH_LONG and 0 must give LENGTH_SHORT.
        game.toastShow("long", 1);
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        game.toastShow("short", 0);
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());

        assertEquals(1, game.getLanguageType());
        assertEquals(PlatformXMGM.getInstance().getGGType(), game.getGGtype());
        assertEquals("1.1.0", game.getGameVersion());

        // Type 3 followed by showNative must start no insert load, while switching to type 5 must
        // start exactly one on its own.
        UnityMainActivity.showNativeType(3);
        UnityMainActivity.showNative(0, 0, 0);
        idle();
        assertEquals(0, insertLoads());
        UnityMainActivity.showNativeType(5);
        idle();
        assertEquals(1, insertLoads());
    }
}
