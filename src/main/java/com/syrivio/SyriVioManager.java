/*
 * Singleton facade the game calls for ads, store payments, the exit dialog, the privacy text and
 * the more-games page. activityInit keeps the activity that exit and more use and passes it to
 * XMggADMan, and ad and lifecycle calls are forwarded unchanged. Store answers come back through
 * answerTo, which turns each paid flag into one PayListener call.
 */
package com.syrivio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.sjf.zwnzjsw.mi.R;
import com.store.billing.StoreBilling;
import com.syrivio.xmgg.XMTValueDeal;
import com.syrivio.xmgg.XMggADMan;
import com.syrivio.xmintface.ChGgListener;
import com.syrivio.xmintface.ExitListener;
import com.syrivio.xmintface.PayListener;

/**
 * Facade over the ad manager, the ad settings and the store: ad and lifecycle calls go to the
 * XMggADMan members of the same names. activityInit must run before exit and more.
 */
public class SyriVioManager {
    /**
     * Built on the first getInstance call; AppCase sets it back to null after each test, as a new
     * process would.
     */
    private static SyriVioManager instance;
    /**
     * Null until activityInit runs; exit and more use it without a check.
     */
    private Activity activity;

    public static SyriVioManager getInstance() {
        if (instance == null) {
            instance = new SyriVioManager();
        }
        return instance;
    }

    public void activityInit(Activity activity) {
        this.activity = activity;
        XMggADMan.getInstance().activityInit(activity);
    }

    /**
     * Reads 0 until XMTValueDeal.init has run, and after that the GGType resource value, such as
     * 1, 2 or 3.
     */
    public int getGGValue() {
        return XMTValueDeal.getInstance().getGGType();
    }

    public void spingObj(ChGgListener cgl) {
        XMggADMan.getInstance().spingObj(cgl);
    }

    public void hideHengfObg() {
        XMggADMan.getInstance().hideHengfObg();
    }

    public void hideNativeCpingObg() {
        XMggADMan.getInstance().hideNativeCpingObg();
    }

    /**
     * Asks the player to confirm. Exit calls onExit and then finishes the activity; cancel calls
     * onCancel. The dialog is built on the UI thread, since the game may call from its own.
     */
    public void exit(final ExitListener listener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With setCancelable(false), back and outside touches do not dismiss the dialog,
                // so it closes only through one of its two buttons.
                new AlertDialog.Builder(activity)
                        .setMessage(R.string.exit_message)
                        .setCancelable(false)
                        .setPositiveButton(R.string.exit_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // onExit runs before finish, while the activity is still running.
                                listener.onExit();
                                activity.finish();
                            }
                        })
                        .setNegativeButton(R.string.exit_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The activity stays open, and the button click dismisses the
                                // dialog.
                                listener.onCancel();
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Shows the privacy policy text.
     */
    public void ysxy(final Context context) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses the given context rather than the stored activity, so it does not need
                // activityInit; a context that is not an Activity fails the cast above. The OK
                // button has no listener and only closes the dialog.
                new AlertDialog.Builder(context)
                        .setTitle(R.string.privacy_title)
                        .setMessage(R.string.privacy_text)
                        .setPositiveButton(R.string.privacy_ok, null)
                        .show();
            }
        });
    }

    /**
     * Opens the store's more-games page.
     */
    public void more() {
        // Views the URL held in the more_games_url string; if no app can handle it, startActivity
        // throws ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.more_games_url))));
    }

    public void mcpay(int id, float price, String goodItem, PayListener listener) {
        // The answer arrives through answerTo, so the listener hears the goods id that
        // StoreBilling reports.
        StoreBilling.pay(id, price, goodItem, answerTo(listener));
    }

    public void doQuery(PayListener listener) {
        StoreBilling.query(answerTo(listener));
    }

    /**
     * For example, onAnswer(7, true) calls listener.onSuccess(7) and onAnswer(7, false) calls
     * listener.onFalse(7); onCancel is never called from here.
     */
    private static StoreBilling.Answer answerTo(final PayListener listener) {
        return new StoreBilling.Answer() {
            @Override
            public void onAnswer(int goodsId, boolean paid) {
                if (paid) {
                    listener.onSuccess(goodsId);
                } else {
                    listener.onFalse(goodsId);
                }
            }
        };
    }

    public void onResume() {
        XMggADMan.getInstance().onResume();
    }

    public void onPause() {
        XMggADMan.getInstance().onPause();
    }

    public void onStart() {
        XMggADMan.getInstance().onStart();
    }

    public void onStop() {
        XMggADMan.getInstance().onStop();
    }

    public void onRestart() {
        XMggADMan.getInstance().onRestart();
    }

    public void onNewIntentInvoked(Intent intent) {
        XMggADMan.getInstance().onNewIntentInvoked(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        XMggADMan.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onDestroy() {
        XMggADMan.getInstance().onDestroy();
    }
}
