/*
 * Exercises GameUiManager and ExtendButtonView on a launched activity: the single gift dialog,
 * work sent to the UI thread, toasts, and a bitmap button's hit testing, timed move and frame
 * animation. Time is advanced with idle() and idleFor(ms) on Robolectric's main looper, so
 * positions and frames are read at known moments. The tap helper sends a down and an up at one
 * point and reports whether the down was consumed.
 */
package com.game.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.game.common.AppCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class GameUiTest extends AppCase {

    @Test
    public void giftDialogShowsOnceUntilItCloses() {
        Activity game = launch().get();
        GameUiManager ui = GameUiManager.getInstance();
        ui.showDialogView(new TextView(game));
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        // While the first dialog is still showing, a second call must not create another, so the
        // latest dialog stays the same object.
        ui.showDialogView(new TextView(game));
        assertSame(first, ShadowDialog.getLatestDialog());

        ui.Closedialogview();
        // idle() lets the close finish before dialogLibaoShow is read; once the flag is false, the
        // next call must build a new dialog.
        idle();
        assertFalse(ui.dialogLibaoShow);
        ui.showDialogView(new TextView(game));
        assertNotSame(first, ShadowDialog.getLatestDialog());
    }

    @Test
    public void toastAndUiThreadHop() {
        launch();
        final List<String> ran = new ArrayList<>();
        GameUiManager.getInstance().runUiThead(new Callback() {
            @Override
            public void doCallBack() {
                ran.add("ui");
            }
        });
        GameUiManager.getInstance().toastShow("gift");
        idle();
        assertEquals(Arrays.asList("ui"), ran);
        assertEquals("gift", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void imageButtonOverTheGameClicksMovesAndHides() {
        Activity game = launch().get();
        final List<String> heard = new ArrayList<>();
        Callback record = new Callback() {
            @Override
            public void doCallBack() {
                heard.add("cb");
            }
        };
        // A 20x20 button at 50% of a 200x100 canvas: its top left is at (100, 50).
        ExtendButtonView button = new ExtendButtonView(game, Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888),
                record, 50, 50, 200, 100, false);
        button.show();
        GameUiManager.getInstance().addViewButton(button);
        idle();
        // The view spans the whole 200-wide canvas, so hits are decided by the drawn bitmap's area
        // rather than the view's bounds.
        assertEquals(200, button.getWidth());
        // (110, 60) lies inside 100..120 by 50..70 and fires the callback; (10, 10) lies outside,
        // so the down is not consumed.
        assertTrue(tap(button, 110, 60));
        assertFalse(tap(button, 10, 10));
        assertEquals(Arrays.asList("cb"), heard);

        // Moving x from 100 to 0 over 1000 ms puts it near 50 after 500 ms; stopping holds it
        // there through the 2000 ms idle, and resuming finishes the remaining 500 ms within 600,
        // when the end callback adds the second "cb".
        button.runActionMove(new Positon(0, 0), 1000, record);
        idleFor(500);
        assertEquals(50f, button.getX(), 2f);
        button.stopMoveAction();
        idleFor(2000);
        assertEquals(50f, button.getX(), 2f);
        button.resumeMoveAction();
        idleFor(600);
        assertEquals(0f, button.getY(), 0f);
        assertEquals(Arrays.asList("cb", "cb"), heard);

        // At (30, 40) the 20x20 area covers 30..50 by 40..60, so (35, 45) is a hit only while the
        // button is shown.
        button.setPx(30);
        button.setPy(40);
        button.hide();
        assertFalse(tap(button, 35, 45));
        button.show();
        assertTrue(tap(button, 35, 45));
    }

    @Test
    public void imageButtonFramesPlayOnceOrLoop() {
        Activity game = launch().get();
        Bitmap[] frames = {Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)};
        ExtendButtonView once = new ExtendButtonView(game, frames[0], null, 0, 0, 10, 10, false);
        ExtendButtonView loop = new ExtendButtonView(game, frames[0], null, 0, 0, 10, 10, false);
        once.runAcitonAnimation(frames, false);
        loop.runAcitonAnimation(frames, true);
        // After 100 ms both have moved to frame 1; after 200 ms the one-shot stays on its last
        // frame while the loop wraps back to frame 0.
        idleFor(100);
        assertSame(frames[1], once.mb.bitmap);
        assertSame(frames[1], loop.mb.bitmap);
        idleFor(100);
        assertSame(frames[1], once.mb.bitmap);
        assertSame(frames[0], loop.mb.bitmap);

        // changeImage replaces the bitmap at once, even after a one-shot animation has ended.
        once.changeImage(frames[0]);
        assertSame(frames[0], once.mb.bitmap);
    }

    @Test
    public void debugLogWritesUnderItsTag() {
        DebugLog.log(null, "hello");
        assertEquals("hello", ShadowLog.getLogsForTag("oppoprint").get(0).msg);
    }

    static boolean tap(ExtendButtonView view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        boolean down = view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        return down;
    }
}
