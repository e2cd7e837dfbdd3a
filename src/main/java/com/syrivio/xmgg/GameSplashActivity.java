/*
 * Launch screen that shows the app's icon and name, initialises the value and ad helpers, and
 * loads a splash ad into a container before starting UnityMainActivity. A dismissal, a skip or an
 * error of the ad moves on at once through nextAct. A 3000 ms timer also moves on if no callback
 * has set responded by then. nextAct returns early once the activity is finishing, so only the
 * first of these paths launches the game. The back key is consumed while the splash container is
 * visible.
 */
package com.syrivio.xmgg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.common.UnityMainActivity;
import com.sjf.zwnzjsw.mi.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;
import com.syrivio.xmutil.AppUtils;

public class GameSplashActivity extends Activity {
    private static final String TAG = "SplashActivity";
    private ViewGroup mContainer;
    private boolean mCanJump = false;
    static boolean isfrirststart=true;
    boolean canJump;
    Class actClass;
    /**
     * Load timeout handed to the SDK as splashAdTimeOut. It is separate from the 3000 ms fallback
     * timer below.
     */
    int timeout=1000;
    private MMAdSplash mWorker;
    /**
     * Set by the ad callbacks and read by the fallback timer. It is reset to false before the ad
     * is requested.
     */
    boolean responded=false;
    String intflag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent() ;
        String str = intent.getStringExtra("data");
        intflag=str;
        System.out.println("===GameSplashActivity=intent="+str);
            setContentView(R.layout.activity_splash_xm);
            // Both helpers are initialised before the splash ad is requested, and the ad reads its
            // position id from XMggADMan.
            XMTValueDeal.getInstance().init(this);
            XMggADMan.getInstance().init();

            ImageView logoImageView = findViewById(R.id.logoImg_xm);
            logoImageView.setBackground(AppUtils.getBitmap(this));

            TextView appnamView = findViewById(R.id.appnam_xm);
            appnamView.setText(AppUtils.getAppName(this));

        Log.d(TAG, "onCreate");
        System.out.println("SoppoplashActivity oncreate");
        try {
            actClass = UnityMainActivity.class;
            System.out.println("==actClass=="+actClass);
        } catch (Exception e) {
            e.printStackTrace();
        }

        responded=false;
        mContainer = this.findViewById(R.id.splash_container_xm);

        mWorker = new MMAdSplash(this, XMggADMan.SPLASH_POS_ID);
        mWorker.onCreate();
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        // Requests a portrait creative, 1080 wide by 1920 high.
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.splashAdTimeOut=timeout;
        adConfig.setSplashActivity(this);
        adConfig.setSplashContainer(mContainer);
        adConfig.sloganColor = android.R.color.black;
        mWorker.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdDismissed() {
                // Every callback except onAdClicked sets responded, which stops the 3000 ms
                // fallback from starting the game a second time.
                responded=true;
                nextAct();

            }
            @Override
            public void onError(MMAdError error) {
                responded=true;
                System.out.println("====MMAdError====="+"splah"+"====="+error.errorCode+","+error.errorMessage);
                nextAct();
            }
            @Override
            public void onAdShow() {
                // Once the ad is shown, the fallback timer no longer calls nextAct, so the game
                // then waits for a dismiss, a skip or an error.
                responded=true;
            }

            @Override
            public void onAdClicked() {

            }
            @Override
            public void onAdSkip() {
                responded=true;
                nextAct();
            }
        });
        // Move on to the game if the ad SDK has not responded in time
        new Handler().postDelayed(new Runnable(){
            public void run() {
                System.out.println("==responded=="+responded);
                if(!responded){
                    nextAct();
                }
            }
        }, 3000);
    }

    /**
     * finish() takes the splash off the back stack, so back from the game does not return here.
     * Once the splash is finishing, a later call (an SDK callback after the fallback) starts nothing.
     */
    public void nextAct(){
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent(this, actClass);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        canJump=false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        canJump=true;
    }



    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While the ad container is visible, the back key is swallowed so the splash cannot be
        // left with it. Otherwise the key gets normal handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && mContainer.getVisibility() == View.VISIBLE) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
