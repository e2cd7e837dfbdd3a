/*
 * Hosts the Unity player and relays the activity's lifecycle events (create, new intent, start,
 * restart, resume, pause, stop, destroy and activity results) to the PlatformXMGM singleton, after
 * the superclass handler wherever one is called. Its public static methods route ad, pay, exit and
 * toast requests to PlatformXMGM or SyriVioManager. Outcomes go back into Unity through
 * UnityPlayer.UnitySendMessage to game objects named ADManager and PayManager. The activity is
 * kept in a static field during onCreate, so static methods that use it depend on onCreate having
 * run first.
 */
package com.game.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.briteza.PaySuccessxm;
import com.briteza.PlatformXMGM;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.syrivio.SyriVioManager;
import com.syrivio.xmintface.ChGgListener;
import com.syrivio.xmintface.ExitListener;

/**
 * demo工程调用示例
 */
public class UnityMainActivity extends UnityPlayerActivity {
    /**
     * Set to this activity in onCreate. androidToast, FullScreenVideo and slts cast it to
     * Activity, so they need onCreate to have run before they are called.
     */
    private static Context uac;

    static boolean firstcp = false;
    long rst;
    int qt;

    private boolean _isRunning = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /**
         * 调用demo平台初始化
         */
        super.onCreate(savedInstanceState);
        // The platform singleton receives this activity once, after the superclass has done its
        // own setup and before uac is stored.
        PlatformXMGM.getInstance().activityInit(this);
        uac = this;
        System.out.println("===on create==");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes later getIntent calls return this new intent. That step comes before the
        // platform is told about it.
        setIntent(intent);
        PlatformXMGM.getInstance().onNewIntentInvoked(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PlatformXMGM.getInstance().onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        PlatformXMGM.getInstance().onRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PlatformXMGM.getInstance().onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onStart() {
        super.onStart();
        PlatformXMGM.getInstance().onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        PlatformXMGM.getInstance().onStop();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is not passed to the superclass. It becomes a call to exitGame on Unity's ADManager
        // object, and the method returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            UnityPlayer.UnitySendMessage("ADManager", "exitGame", "");
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    public static void enterVivoGameCenter() {

    }
    public static void more() {
        System.out.println("==more==");
        PlatformXMGM.getInstance().more();
    }
    public static void showNativeImage_self() {


    }
    public static void showNativeImage(int age, int trans, int skin) {
    }

    public static void hideNativeImage() {
    }

    public static void nativeImageBtnClicked() {
    }

    public static void nativeImageBtnClicked_self() {
    }

    public static void showNative(int age, int trans, int skin) {
        System.out.println("==showNative==");
        hideNativeImage();
    }

    /**
     * Only type 5 leads to showInsert. Every type, 5 included, then goes on to hideNativeImage.
     */
    public static void showNativeType(int type) {
        System.out.println("==showNative==" + type);
        if (type == 5) {
            showInsert();
        }
        hideNativeImage();
    }

    public static void hideNative() {
        System.out.println("==hideNative==");
        PlatformXMGM.getInstance().hidead_otherAll();
    }

    public static void hideBanner() {
        System.out.println("==hideBanner==");
       PlatformXMGM.getInstance().hidead_banner();
    }

    public static void showInsert() {
        System.out.println("==showInsert==");
        PlatformXMGM.getInstance().showVivoInsert();

    }

    public static void showInsertSzie(int antipodal) {
        System.out.println("==showInsert==");

    }

    /**
     * Passes the stored activity, which is still null if onCreate has not yet run.
     */
    public static void yszc() {
        SyriVioManager.getInstance().ysxy(uac);
    }

    public static void showBanner() {
        System.out.println("==showBanner==");
       PlatformXMGM.getInstance().showVivoBanner();

    }
    /**
     * Each listener event is mapped to one ADManager message. onClick sends nothing, and onClose
     * sends onVideoClose only when its flag is false.
     */
    public static void showVideo() {
        System.out.println("==showVideo==");
        SyriVioManager.getInstance().spingObj(new ChGgListener() {
            @Override
            public void onGgShow() {
                UnityPlayer.UnitySendMessage("ADManager", "onVideoShow", "");
            }

            @Override
            public void onClick() {

            }

            @Override
            public void onClose(boolean b) {
                if (!b)
                    UnityPlayer.UnitySendMessage("ADManager", "onVideoClose", "");
            }

            @Override
            public void onCompleteAward() {
                UnityPlayer.UnitySendMessage("ADManager", "onVideoComplete", "");
            }

            @Override
            public void onFailed(String s) {
                UnityPlayer.UnitySendMessage("ADManager", "onVideoFailed", "");
            }
        });

    }

    public static void onEvent(String test) {
        System.out.println("onEvent:" + test);
    }

    public static void onEventValue(String test) {
    }

    public static void FullScreenVideo() {
        System.out.println("FullScreenVideo");
        ((Activity) uac).runOnUiThread(new Runnable() {
            public void run() {
            }
        });
    }
    public static void slts(final int age, final String trans) {
        ((Activity) uac).runOnUiThread(new Runnable() {
            public void run() {

            }
        });
    }
    /**
     * id is final so the PaySuccessxm callbacks can capture it. Success forwards id to paySuccess,
     * while both failure and cancel go to payfalse. Unity therefore gets the same payFalse message
     * for either case and never sees the code value.
     */
    public static void pay(final int id, float price, String goodItem) {
        PlatformXMGM.getInstance().gamePay(id, price, goodItem, new PaySuccessxm() {
            @Override
            public void PaySuccess(int code) {
                paySuccess(id);
            }

            @Override
            public void PayFalse(int code) {
                payfalse(id);
            }

            @Override
            public void PayCancel(int code) {
                payfalse(id);
            }
        });
    }

    /**
     * The toast is made inside runOnUiThread because Android toasts need a thread with a Looper.
     * message is final so the Runnable can capture it.
     */
    public static void androidToast(final String message) {
        ((Activity) uac).runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(uac, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * UnitySendMessage takes a string, so id is sent as decimal text; for example, 7 becomes "7".
     * paySuccess and payfalse do the same.
     */
    public static void orderSuccess(final int id) {
        UnityPlayer.UnitySendMessage("PayManager", "orderSuccess", id + "");
    }

    public static void paySuccess(final int id) {
        UnityPlayer.UnitySendMessage("PayManager", "paySuccess", id + "");
    }

    public static void payfalse(final int id) {
        UnityPlayer.UnitySendMessage("PayManager", "payFalse", id + "");
    }

    public int getLanguageType() {
        return 1;

    }

    /**
     * A mode of 1 gives a long toast, and any other value, including 0 or a negative number, gives
     * a short one. Unlike androidToast, this runs on the caller's thread, so it should be called
     * from the UI thread.
     */
    public void toastShow(String show, int mode) {
        Toast.makeText(this, show, (mode == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT)).show();
    }
    public int getGGtype() {
        return PlatformXMGM.getInstance().getGGType();
    }

    /**
     * Joins the integer versionCode and the versionName with a dot; for example, code 12 and name
     * "1.3" give "12.1.3". If the package lookup fails, the result is "0.0.0".
     */
    public String getGameVersion() {
        String packName = this.getPackageName();
        PackageManager packageManager = this.getPackageManager();
        PackageInfo packInfo;
        try {
            packInfo = packageManager.getPackageInfo(packName, 0);
            int code = packInfo.versionCode;
            String name = packInfo.versionName;
            return code + "." + name;
        } catch (PackageManager.NameNotFoundException e) {
            return "0.0.0";
        }
    }

    /**
     * Both exit listener outcomes only print a line. Nothing in this method finishes the activity.
     */
    public static void exitGame(){
        SyriVioManager.getInstance().exit(new ExitListener() {
            @Override
            public void onExit() {
                System.out.println("exit====");
            }

            @Override
            public void onCancel() {
                System.out.println("cancel====");
            }
        });
    }

    protected void onResume() {
        super.onResume();
        PlatformXMGM.getInstance().onResume();
    }
    protected void onPause() {
        super.onPause();
        PlatformXMGM.getInstance().onPause();
    }
}
