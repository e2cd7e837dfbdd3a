/*
 * Wraps an ad mediation SDK behind the MchGGinterface calls, covering banner, full-screen
 * interstitial, template, self-rendered feed and rewarded video ads. Calls must come in order:
 * appInit stores the application context and reads every ad id from string resources, activityInit
 * stores the Activity and screen size, and only then can init and the show methods run. Each show
 * method hops to the UI thread, builds a fresh SDK object, loads with an MMAdConfig and shows on
 * success. Results go back through the ChGgListener handed in, or through the shared LiveData
 * fields. Per-type timestamps throttle repeated banner, interstitial and video requests.
 */
package com.syrivio.xmgg;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;
import com.syrivio.xmintface.ChGgListener;
import com.syrivio.xmintface.MchGGinterface;
import com.syrivio.xmutil.SPUtil;

import java.util.List;

public class XMggADMan implements MchGGinterface {
    /**
     * Holds the most recent instance, whether it came from getInstance or a direct constructor
     * call, because the constructor overwrites it every time.
     */
    public static XMggADMan instance = null;
    /**
     * Static so the value read in appInit is the one passed to MiMoNewSdk.init, even when init
     * runs on another reference to this class.
     */
    public static String APPID = "";
    public static String SPLASH_POS_ID = "";
    static boolean initOnce = false;
    /**
     * Shared error sink written by the template and feed load callbacks. LiveData.setValue must
     * run on the main thread.
     */
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();
    /**
     * Holds the last template ad shown by nativeAd, nativeAd_hf or nativeAd_hf11; each load
     * replaces it, and onDestroy destroys whatever it holds then.
     */
    private MutableLiveData<MMTemplateAd> mAd = new MutableLiveData<>();
    String TG = "OPPOADManager";

    String TAG = "XMAD";

    //动态创建 banner广告并显示
    FrameLayout fl;
    public static boolean hasInitOver = false;

    /**
     * Registers itself as the shared instance, so any later construction replaces what getInstance
     * returns.
     */
    public XMggADMan() {
        instance = this;
    }

    /**
     * Lazily creates the instance on first use and returns the same one afterwards.
     */
    public static XMggADMan getInstance() {
        if (instance == null) {
            instance = new XMggADMan();
        }
        return instance;
    }

    /**
     * Looks up a resource by name in the application package; appcon is only set inside appInit,
     * so this must not run before appInit assigns it. getIdentifier returns 0 for a missing name,
     * and getString(0) then throws Resources.NotFoundException.
     */
    public int getResId(String ResName, String resType) {
        int resId = appcon.getResources().getIdentifier(
                ResName,
                resType, appcon.getPackageName()
        );
        return resId;
    }


    /**
     * Destroys only the template ad held in mAd; banner, interstitial, feed and reward objects are
     * not touched here.
     */
    public void onDestroy() {
        if (mAd != null && mAd.getValue() != null) {
            mAd.getValue().destroy();
        }
    }

    public void onStart() {

    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {

    }

    public void onRestart() {

    }

    public void onNewIntentInvoked(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Returns the label the package manager reports for the app, or null when context is null or
     * the lookup throws. init passes the Activity field here, so calling init before activityInit
     * gives a null name.
     */
    public static String getAppName(Context context) {
        if (context == null) {
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            return String.valueOf(packageManager.getApplicationLabel(context.getApplicationInfo()));
        } catch (Throwable e) {
            Log.i("=", "getAppName >> e:" + e.toString());
            return null;
        }
    }

    /**
     * Application context set by appInit and used by getResId and MiMoNewSdk.init.
     */
    Context appcon;
    public String InsertADID;
    public String BannerID = "";
    public String VIDEO_POS_ID = "";
    /**
     * Percentage of screen height read from resources; 0 pins the banner to the top, and any other
     * value switches hengfObj to bottom gravity with a margin.
     */
    public int BannerAD_Y = 0;
    /**
     * Activity stored by activityInit; every show method casts it to Activity, so it must be set
     * before any of them run.
     */
    Context context;

    /**
     * Reads all ad ids from string resources named APPID, InsertADID, BannerID, VIDEO_POS_ID,
     * SPLASH_POS_ID and BannerAD_Y in the app package. Each missing name makes getString throw.
     */
    public void appInit(Application ct) {
        appcon = ct;
        System.out.println("===初始化===");
        APPID = ct.getResources().getString(getResId("APPID", "string"));
        InsertADID = ct.getResources().getString(getResId("InsertADID", "string"));
        BannerID = ct.getResources().getString(getResId("BannerID", "string"));
        VIDEO_POS_ID = ct.getResources().getString(getResId("VIDEO_POS_ID", "string"));
        SPLASH_POS_ID = ct.getResources().getString(getResId("SPLASH_POS_ID", "string"));
        // Integer.valueOf throws NumberFormatException unless the BannerAD_Y string is a plain
        // integer, which stops the rest of appInit, including the SPUtil writes.
        BannerAD_Y = Integer.valueOf(ct.getResources().getString(getResId("BannerAD_Y", "string")));
        // Resets three stored flags to false on every app start through SPUtil.
        SPUtil.putValue(ct, "xmqd", false);
        SPUtil.putValue(ct, "xmad", false);
        SPUtil.putValue(ct, "rpac", false);

        System.out.println("==APPID====" + APPID);
        System.out.println("==InsertADID====" + InsertADID);
        System.out.println("==SPLASH_POS_ID====" + SPLASH_POS_ID);
        System.out.println("==VIDEO_POS_ID====" + VIDEO_POS_ID);
        System.out.println("==BannerID====" + BannerID);
    }

    /**
     * Starts the SDK with APPID as read by appInit, so appInit must come first. Debug and staging
     * modes are turned off. The config callbacks only log, and nothing here waits for them.
     */
    public void init() {
        System.out.println("=====init===");

        MiMoNewSdk.init(appcon, APPID, getAppName(context), new MIMOAdSdkConfig.Builder()
                .setDebug(false)
                .setStaging(false)
                .build(), new IMediationConfigInitListener() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "mediation config init success");
            }

            @Override
            public void onFailed(int errCode) {
                Log.d(TAG, "mediation config init failed");
            }
        });

    }

    public static final String FEED_POS_ID_1 = "YOUR_FEED_POS_ID_1";
    public static final String FEED_POS_ID_2 = "YOUR_FEED_POS_ID_2";
    public static final String FEED_POS_ID_3 = "YOUR_FEED_POS_ID_3";
    private MutableLiveData<MMFeedAd> mAd_self = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mAdError_self = new MutableLiveData<>();

    /**
     * Records the Activity and its display size, then derives screenOrientation: 0 when height is
     * strictly greater than width, else 1. A square 1080x1080 display therefore counts as 1.
     */
    public void activityInit(Activity context) {
        this.context = context;
        screenWidth = context.getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = context.getWindowManager().getDefaultDisplay().getHeight();
        if (screenHeight > screenWidth) {//竖屏
            screenOrientation = 0;
        } else {//横屏
            screenOrientation = 1;
        }
    }

    /**
     * The banner loader and the banner ad last created by hengfObj; each call replaces both.
     */
    MMAdBanner mBannerAd;
    MMBannerAd mBannerAd_ad;

    /**
     * Listener from the latest hengfObj call; callbacks of a banner still loading report to
     * whichever listener was stored last.
     */
    ChGgListener bannerListener;
    /**
     * Time of the last banner request that passed the 60-second throttle, in milliseconds.
     */
    long hftime;

    //横幅广告
    @Override
    public void hengfObj(ChGgListener cgl) {
        // Shows a banner. The throttle check runs on the UI thread, and hftime only moves when a
        // request passes. For example, a call 45 s after the last accepted one logs and returns
        // without telling the listener.
        bannerListener = cgl;
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (System.currentTimeMillis() - hftime < 60000) {
                    System.out.println("hengfu time shaoyu 60");
                    return;
                }
                // Written before the load starts, so a failed load still blocks retries for 60
                // seconds.
                hftime = System.currentTimeMillis();

                // The previous container is hidden and taken out of the content view.
                if (fl != null) {
                    if (fl.getVisibility() == View.VISIBLE) {
                        fl.setVisibility(View.GONE);
                    }
                    if (fl.getParent() != null) {
                        ((ViewGroup) fl.getParent()).removeView(fl);
                    }
                }
                // Width is read again here rather than taken from screenWidth, so it follows the
                // current window size.
                int w = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();

                fl = new FrameLayout(context);
                FrameLayout.LayoutParams vlp = null;
                // Portrait gives the banner the full width. Landscape uses 16/25 of it: with w =
                // 2400, 2400 * 16 / 25 = 1536 px. The left margin comes to 0 for any width.
                if (screenOrientation == 0) {
                    vlp = new FrameLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {

                    vlp = new FrameLayout.LayoutParams(w * 16 / 25, ViewGroup.LayoutParams.WRAP_CONTENT);
                    vlp.leftMargin = screenWidth * 0 / 25;
                    fl.setLayoutParams(vlp);
                }

                vlp.gravity = Gravity.TOP;
                // With BOTTOM gravity the margin set is topMargin, computed as BannerAD_Y percent
                // of screenHeight: BannerAD_Y = 10 on a 1920 px screen gives 10 * 1920 / 100 =
                // 192.
                if (BannerAD_Y == 0) {
                    vlp.gravity = Gravity.TOP;
                } else {
                    vlp.gravity = Gravity.BOTTOM;
                    vlp.topMargin = BannerAD_Y * screenHeight / 100;
                }
                System.out.println("BannerAD_Y：" + BannerAD_Y);
                System.out.println("vlp.topMargin：" + vlp.topMargin);
                ((Activity) context).addContentView(fl, vlp);

                try {
                    // A new MMAdBanner is created on every accepted call. A construction or load
                    // exception lands in the catch and is reported as onFailed.
                    mBannerAd = new MMAdBanner(context, BannerID);
                    mBannerAd.onCreate();
                    MMAdConfig adConfig = new MMAdConfig();
                    //设置支持Deeplink
                    adConfig.supportDeeplink = true;
                    // Fixed image and view sizes passed to the SDK, independent of the container
                    // size chosen above.
                    adConfig.imageWidth = 640;
                    adConfig.imageHeight = 320;
                    adConfig.viewWidth = 600;
                    adConfig.viewHeight = 90;
                    //设置渲染广告的容器
                    adConfig.setBannerContainer(fl);
                    //设置处理点击事件的Activity
                    adConfig.setBannerActivity((Activity) context);

                    // Loads into fl, the container just added. Only the first ad in the result
                    // list is shown, and an empty list produces no callback to the listener.
                    mBannerAd.load(adConfig, new MMAdBanner.BannerAdListener() {
                        @Override
                        public void onBannerAdLoaded(List<MMBannerAd> adList) {
                            if (adList != null && adList.size() > 0) {
                                mBannerAd_ad = adList.get(0);
                                //设置 Ad 数据渲染结果的监听
                                mBannerAd_ad.show(new MMBannerAd.AdBannerActionListener() {
                                    @Override
                                    public void onAdShow() {
                                        if (bannerListener != null) {
                                            bannerListener.onGgShow();
                                        }
                                    }

                                    @Override
                                    public void onAdRenderFail(int errorCode, String message) {
                                        if (bannerListener != null) {
                                            bannerListener.onFailed("");
                                        }
                                        debugLog("=====MMAdError==show=" + errorCode + "," + message);
                                    }

                                    @Override
                                    public void onAdClicked() {
                                        if (bannerListener != null) {
                                            bannerListener.onClick();
                                        }
                                    }

                                    @Override
                                    public void onAdDismissed() {
                                        if (bannerListener != null) {
                                            bannerListener.onClose(false);
                                        }
                                    }
                                });
                            }
                        }

                        // Load errors reach the listener as onFailed with an empty message; the
                        // code and text only go to debugLog.
                        @Override
                        public void onBannerAdLoadError(MMAdError error) {
                            if (bannerListener != null) {
                                bannerListener.onFailed("");
                            }
                            debugLog("=====MMAdError===" + error.errorCode + "," + error.errorMessage);
                        }

                    });
                } catch (Exception e) {
                    if (bannerListener != null) {
                        bannerListener.onFailed("");
                    }
                    debugLog("=====MMAdError===" + e);
                }
            }
        });
    }

    private MMAdFeed mmAdFeed;

    /**
     * Empty: no ad is loaded and cgl gets no callback.
     */
    @Override
    public void nativeCpingObg(final int x, final int y, final int size, ChGgListener cgl) {

    }

    /**
     * Hides the self-rendered feed held in slot 5, the slot selfRenderingAd fills when type is 5.
     */
    @Override
    public void hideNativeCpingObg() {
        hideRedeningAd(5);
    }

    /**
     * Hides hengfObj's container and the self-rendered banner in slot 0.
     */
    @Override
    public void hideHengfObg() {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (fl != null) {
                    fl.setVisibility(View.GONE);
                }
            }
        });
        // Runs on the caller's thread, while the fl hide above is posted to the UI thread, so the
        // feed may be hidden before the banner container is.
        hideRedeningAd(0);
    }


    /**
     * Template loader and container shared by nativeAd, nativeAd_hf and nativeAd_hf11; each of
     * them detaches the previous container and replaces both.
     */
    MMAdTemplate mAdTemplate;
    ViewGroup mContainer;

    /**
     * Reset to false when a reward video shows and set to true when it completes; spingObj passes
     * it to onClose.
     */
    boolean videoFinished = false;
    /**
     * Self-rendered feed views by slot: faf for types other than 0 and 5, faf_banner for 0,
     * faf_insert for 5.
     */
    FeedAdFragment faf;

    FeedAdFragment faf_banner;
    FeedAdFragment faf_insert;
    int screenWidth = 0;
    int screenHeight = 0;
    /**
     * 0 for portrait, 1 for landscape, as set by activityInit. hengfObj uses this field, while the
     * other layout code compares screenWidth and screenHeight directly.
     */
    int screenOrientation = 0;
    /**
     * Listener from the latest cpingObg call, read by insertAd's interaction callbacks.
     */
    ChGgListener insertListener;
    /**
     * Time of the last interstitial request that was let through; it is updated on every accepted
     * call, even when the throttle is not applied.
     */
    long cpctime;

    /**
     * Shows a full-screen interstitial through insertAd on the UI thread. The 60-second gap is
     * only enforced when getGGType returns 1. With that type, a call 20 s after the last one logs
     * 20 and returns with no listener callback.
     */
    @Override
    public void cpingObg(ChGgListener cgl) {
        insertListener = cgl;
        System.out.println("xm_ad_insertPosId:" + InsertADID);
        if (XMTValueDeal.getInstance().getGGType() == 1) {
            if (System.currentTimeMillis() - cpctime < 60000) {
                debugLog("插屏时间间隔剩余：" + (System.currentTimeMillis() - cpctime) / 1000 + "秒");
                return;
            }
        }
        cpctime = System.currentTimeMillis();

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                System.out.println("zx---2");
                Log.i(TG, "++++++++++++++++loadInsertAd++id+" + InsertADID);
                insertAd();
            }
        });

    }


    /**
     * Loads a template ad into a new container centred on screen. Portrait uses the full
     * screenWidth; landscape uses half, for example 1200 px on a 2400 px wide display.
     */
    private void nativeAd() {
        if (mContainer != null) {
            if (mContainer.getParent() != null) {
                ((ViewGroup) mContainer.getParent()).removeView(mContainer);
            }
        }
        // The container is added to the content view before loading, so it stays attached even if
        // the load fails.
        mContainer = new FrameLayout(context);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        if (screenWidth > screenHeight) {
            lp = new FrameLayout.LayoutParams(screenWidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
        }


        ((Activity) context).addContentView(mContainer, lp);
        System.out.println(context);

        mAdTemplate = new MMAdTemplate(context, InsertADID);
        mAdTemplate.onCreate();
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;

        // The 50 px padding on each side sits inside the container that the SDK renders into.
        mContainer.setPadding(50, 50, 50, 50);
        adConfig.setTemplateContainer(mContainer);

        mAdTemplate.load(adConfig, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(final List<MMTemplateAd> list) {

                // Only the first template ad is kept and shown; an empty or null list records
                // error code -100 in mAdError instead.
                if (list != null && list.size() > 0) {
                    mAd.setValue(list.get(0));
                    mAd.getValue().showAd(new MMTemplateAd.TemplateAdInteractionListener() {
                        @Override
                        public void onAdLoaded() {
                            debugLog("==onAdLoaded===");
                        }

                        @Override
                        public void onAdShow() {
                            debugLog("==onAdShow===");
                        }

                        @Override
                        public void onAdClicked() {

                        }

                        @Override
                        public void onAdDismissed() {

                        }

                        @Override
                        public void onAdRenderFailed() {
                            debugLog("==onAdRenderFailed===");
                        }

                        @Override
                        public void onError(MMAdError error) {
                            debugLog("==MMAdError===" + error.errorCode + "," + error.errorMessage);
                        }

                    });
                } else {
                    mAdError.setValue(new MMAdError(-100));
                    debugLog("==MMAdError===" + -100 + "," + "没有广告");
                }
            }

            @Override
            public void onTemplateAdLoadError(MMAdError error) {
                // Both the load error and the empty-list case go through mAdError, so observers
                // cannot tell from the type alone which path produced the error.
                mAdError.setValue(error);
                debugLog("==MMAdError===" + error.errorCode + "," + error.errorMessage);
            }
        });
    }

    /**
     * Posts a template load to the UI thread and places the container at the bottom. Portrait is
     * full width with bottomMargin -screenHeight / 25, for example -1920 / 25 = -76 px. Landscape
     * is half width, offset by a quarter: on 2400x1080 that gives width 1200, leftMargin 600 and
     * bottomMargin -1080 / 15 = -72.
     */
    public void nativeAd_hf() {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                System.out.println("zx---2");

                Log.i(TG, "++++++++++++++++loadInsertAd++id+" + InsertADID);

                if (mContainer != null) {
                    if (mContainer.getParent() != null) {
                        ((ViewGroup) mContainer.getParent()).removeView(mContainer);
                    }
                }
                mContainer = new FrameLayout(context);
                System.out.println(context);
                // This assignment changes the InsertADID field itself, so later cpingObg and
                // insertAd calls use this value rather than the one read in appInit.
                InsertADID = "YOUR_TEMPLATE_POS_ID";
                mAdTemplate = new MMAdTemplate(context, InsertADID);
                mAdTemplate.onCreate();
                MMAdConfig adConfig = new MMAdConfig();
                adConfig.imageHeight = 320;
                adConfig.imageWidth = 1080;


                mContainer.setPadding(50, 50, 50, 50);
                adConfig.setTemplateContainer(mContainer);

                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.BOTTOM;
                // Unary minus binds before division, and Java integer division truncates toward
                // zero, so the margin is a whole negative number of pixels.
                lp.bottomMargin = -screenHeight / 25;
                if (screenWidth > screenHeight) {
                    lp = new FrameLayout.LayoutParams(screenWidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.leftMargin = screenWidth / 2 / 2;
                    lp.bottomMargin = -screenHeight / 15;
                    lp.gravity = Gravity.BOTTOM;
                }

                ((Activity) context).addContentView(mContainer, lp);


                mAdTemplate.load(adConfig, new MMAdTemplate.TemplateAdListener() {
                    @Override
                    public void onTemplateAdLoaded(final List<MMTemplateAd> list) {

                        if (list != null && list.size() > 0) {
                            mAd.setValue(list.get(0));
                            mAd.getValue().showAd(new MMTemplateAd.TemplateAdInteractionListener() {
                                @Override
                                public void onAdLoaded() {
                                    debugLog("==onAdLoaded===");
                                }

                                @Override
                                public void onAdShow() {
                                    debugLog("==onAdShow===");
                                }

                                @Override
                                public void onAdClicked() {

                                }

                                @Override
                                public void onAdDismissed() {

                                }

                                @Override
                                public void onAdRenderFailed() {
                                    debugLog("==onAdRenderFailed===");
                                }

                                @Override
                                public void onError(MMAdError error) {
                                    debugLog("==MMAdError===" + error.errorCode + "," + error.errorMessage);
                                }

                            });
                        } else {
                            mAdError.setValue(new MMAdError(-100));
                            debugLog("==MMAdError===" + -100 + "," + "没有广告");
                        }
                    }

                    @Override
                    public void onTemplateAdLoadError(MMAdError error) {
                        mAdError.setValue(error);
                        debugLog("==MMAdError===" + error.errorCode + "," + error.errorMessage);
                    }
                });
            }
        });
    }

    /**
     * Runs the same steps as nativeAd_hf, including the write to InsertADID and the same bottom
     * placement.
     */
    public void nativeAd_hf11() {

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                System.out.println("zx---2");

                Log.i(TG, "++++++++++++++++loadInsertAd++id+" + InsertADID);

                if (mContainer != null) {
                    if (mContainer.getParent() != null) {
                        ((ViewGroup) mContainer.getParent()).removeView(mContainer);
                    }
                }
                mContainer = new FrameLayout(context);
                System.out.println(context);
                InsertADID = "YOUR_TEMPLATE_POS_ID";
                mAdTemplate = new MMAdTemplate(context, InsertADID);
                mAdTemplate.onCreate();
                MMAdConfig adConfig = new MMAdConfig();
                adConfig.imageHeight = 320;
                adConfig.imageWidth = 1080;


                mContainer.setPadding(50, 50, 50, 50);
                adConfig.setTemplateContainer(mContainer);

                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.BOTTOM;
                lp.bottomMargin = -screenHeight / 25;
                if (screenWidth > screenHeight) {//横屏
                    lp = new FrameLayout.LayoutParams(screenWidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.leftMargin = screenWidth / 2 / 2;
                    lp.bottomMargin = -screenHeight / 15;
                    lp.gravity = Gravity.BOTTOM;
                }

                ((Activity) context).addContentView(mContainer, lp);


                mAdTemplate.load(adConfig, new MMAdTemplate.TemplateAdListener() {
                    @Override
                    public void onTemplateAdLoaded(final List<MMTemplateAd> list) {

                        if (list != null && list.size() > 0) {
                            mAd.setValue(list.get(0));
                            mAd.getValue().showAd(new MMTemplateAd.TemplateAdInteractionListener() {
                                @Override
                                public void onAdLoaded() {
                                    debugLog("==onAdLoaded===");
                                }

                                @Override
                                public void onAdShow() {
                                    debugLog("==onAdShow===");
                                }

                                @Override
                                public void onAdClicked() {

                                }

                                @Override
                                public void onAdDismissed() {

                                }

                                @Override
                                public void onAdRenderFailed() {
                                    debugLog("==onAdRenderFailed===");
                                }

                                @Override
                                public void onError(MMAdError error) {
                                    debugLog("==MMAdError===" + error.errorCode + "," + error.errorMessage);
                                }
                            });
                        } else {
                            mAdError.setValue(new MMAdError(-100));
                            debugLog("==MMAdError===" + -100 + "," + "没有广告");
                        }
                    }

                    @Override
                    public void onTemplateAdLoadError(MMAdError error) {
                        mAdError.setValue(error);
                        debugLog("==MMAdError===" + error.errorCode + "," + error.errorMessage);
                    }
                });
            }
        });
    }

    /**
     * Interstitial loader replaced on every insertAd call.
     */
    private MMAdFullScreenInterstitial mAdWorker;
    /**
     * Reward video loader replaced on every accepted spingObj call.
     */
    private MMAdRewardVideo adWorker;
    /**
     * Time of the last accepted spingObj call, used for its 5-second gap.
     */
    long spjgtime;

    /**
     * Builds a new full-screen interstitial on each call and shows it as soon as it loads. A load
     * error or render failure is only logged, and insertListener is not told.
     */
    private void insertAd() {
        {
            // Uses InsertADID as it stands at call time, which nativeAd_hf and nativeAd_hf11 may
            // have overwritten.
            mAdWorker = new MMAdFullScreenInterstitial(context, InsertADID);
            mAdWorker.onCreate();
            MMAdConfig adConfig = new MMAdConfig();
            /*设置支持Deeplink*/
            adConfig.supportDeeplink = true;
            adConfig.imageHeight = 1920;
            adConfig.imageWidth = 1080;
            // The Activity passed here is the one the SDK shows the interstitial over, and showAd
            // receives the same one below.
            adConfig.setInsertActivity((Activity) context);

            mAdWorker.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
                @Override
                public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                    /** 展示前设置广告行为事件回调*/
                    ad.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                        @Override
                        public void onAdShown(MMFullScreenInterstitialAd ad) {
                            if (insertListener != null) {
                                insertListener.onGgShow();
                            }
                        }

                        @Override
                        public void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, String message) {
                            debugLog("==onAdRenderFail===" + errorCode + "," + message);
                        }

                        @Override
                        public void onAdClicked(MMFullScreenInterstitialAd ad) {
                            if (insertListener != null) {
                                insertListener.onClick();
                            }
                        }

                        // A finished interstitial video is reported as onCompleteAward, the same
                        // callback spingObj uses for a finished reward video.
                        @Override
                        public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                            if (insertListener != null) {
                                insertListener.onCompleteAward();
                            }
                        }

                        @Override
                        public void onAdClosed(MMFullScreenInterstitialAd ad) {
                            if (insertListener != null) {
                                insertListener.onClose(false);
                            }
                        }

                        @Override
                        public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {

                        }
                    });
                    // Shown right after the listener is attached, so the listener is in place
                    // before the first shown event.
                    ad.showAd((Activity) context);
                }

                @Override
                public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                    debugLog("==MMAdError===" + error.errorCode + "," + error.errorMessage);
                }
            });
        }

    }

    /**
     * Hides all three self-rendered feed slots that exist; slots never filled are skipped.
     */
    public void hideRedeningAdAll() {
        if (faf != null) {
            faf.hideAD();
        }
        if (faf_banner != null) {
            faf_banner.hideAD();
        }
        if (faf_insert != null) {
            faf_insert.hideAD();
        }
    }

    /**
     * Selects the slot by the same type numbers selfRenderingAd uses: 0 is faf_banner, 5 is
     * faf_insert, and any other value, such as 3 or -1, is faf.
     */
    public void hideRedeningAd(int type) {
        System.out.println("hideRedeningAd:" + type);
        if (type == 0) {
            if (faf_banner != null) {
                faf_banner.hideAD();
            }
        } else if (type == 5) {
            if (faf_insert != null) {
                faf_insert.hideAD();
            }
        } else {
            if (faf != null) {
                faf.hideAD();
            }
        }

    }

    /**
     * Empty: reward videos are loaded on demand inside spingObj.
     */
    @Override
    public void preloadSping() {
    }

    /**
     * Returns true whether or not any video has been loaded.
     */
    @Override
    public boolean isSpingReady() {
        return true;
    }

    /**
     * Loads one self-rendered feed ad for posid and hands it to a new FeedAdFragment in the slot
     * chosen by type. The previous fragment in that slot is hidden first. The fragment receives
     * mAd_self rather than the ad object, so every slot reads the same LiveData.
     */
    public void selfRenderingAd(final int type, final String posid, final ChGgListener cglt) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // mmAdFeed is shared across slots, so a second call replaces the loader of a load
                // that may still be pending.
                mmAdFeed = new MMAdFeed(context, posid);
                mmAdFeed.onCreate();

                MMAdConfig adConfig = new MMAdConfig();
                adConfig.imageWidth = 240;
                adConfig.imageHeight = 240;
                // Asks for a single 240x240 ad; only list.get(0) is used below.
                adConfig.adCount = 1;
                mmAdFeed.load(adConfig, new MMAdFeed.FeedAdListener() {
                    @Override
                    public void onFeedAdLoaded(List<MMFeedAd> list) {
                        // On a null or empty list the error is recorded and no fragment is built.
                        if (list == null || list.size() == 0) {
                            mAdError.setValue(new MMAdError(-100));
                            return;
                        } else {
                            // Written before the fragment is created, so the fragment finds the
                            // new ad in mAd_self when it starts.
                            mAd_self.setValue(list.get(0));
                        }

                        System.out.println("=====onFeedAdLoaded===");
                        //隐藏同类型的旧广告，再创建新的显示
                        if (type == 0) {
                            if (faf_banner != null) {
                                faf_banner.hideAD();
                            }
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Fragment creation is posted as a separate UI task, so it
                                    // runs after this callback returns and after hideAD on the old
                                    // fragment.
                                    faf_banner = new FeedAdFragment();
                                    faf_banner.onCreateView(context, type, posid, mAd_self, cglt
                                    );
                                }
                            });

                        } else if (type == 5) {
                            if (faf_insert != null) {
                                faf_insert.hideAD();
                            }
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    faf_insert = new FeedAdFragment();
                                    faf_insert.onCreateView(context, type, posid, mAd_self, cglt
                                    );
                                }
                            });

                        } else {
                            if (faf != null) {
                                faf.hideAD();
                            }
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    faf = new FeedAdFragment();
                                    faf.onCreateView(context, type, posid, mAd_self, cglt
                                    );
                                }
                            });

                        }

                    }

                    @Override
                    public void onFeedAdLoadError(MMAdError error) {
                        // Load errors only reach mAdError and the console; cglt gets no callback
                        // here.
                        mAdError.setValue(error);

                        System.out.println("=====onFeedAdLoadError===" + error.errorMessage + ":code:" + error.errorCode);

                    }

                });
            }
        });
    }

    /**
     * Shows st as a short Toast when getGDOpen returns 1, else prints it. The Toast path needs
     * context, which activityInit sets.
     */
    void debugLog(String st) {
        if (XMTValueDeal.getInstance().getGDOpen() == 1) {
            Toast.makeText(context, st, Toast.LENGTH_SHORT).show();
        } else {
            System.out.println(st);
        }
    }

    /**
     * Loads and shows a reward video on the UI thread. Calls within 5 seconds of the last accepted
     * one, such as one after 3 s, only print a message, and vcbl gets no callback.
     */
    public void spingObj(final ChGgListener vcbl) {
        if (System.currentTimeMillis() - spjgtime < 5000) {
            System.out.println("video time not count");
        } else {
            // Set before loading starts, so a failed load still blocks the next call for 5
            // seconds.
            spjgtime = System.currentTimeMillis();
            System.out.println("VIDEO_POS_ID:" + VIDEO_POS_ID);
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    System.out.println("VIDEO_POS_ID:" + VIDEO_POS_ID);

                    adWorker = new MMAdRewardVideo(context, VIDEO_POS_ID);
                    adWorker.onCreate();
                    MMAdConfig adConfig = new MMAdConfig();
                    adConfig.imageWidth = 1080;
                    adConfig.imageHeight = 1920;
                    // Reward count, reward name and user id are fixed values passed to the SDK
                    // with every request.
                    adConfig.rewardCount = 5;
                    adConfig.rewardName = "金币";
                    adConfig.userId = "test1234";
                    adConfig.setRewardVideoActivity((Activity) context);
                    // Orientation comes from the stored screen size, so a square screen requests a
                    // vertical video.
                    if (screenWidth > screenHeight) {//横屏
                        adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
                    } else {//竖屏
                        adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
                    }
                    // On success the listener is attached and the video is shown at once; on a
                    // load error vcbl gets onFailed with an empty message.
                    adWorker.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
                        @Override
                        public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
                            ad.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                                @Override
                                public void onAdShown(MMRewardVideoAd ad) {
                                    if (vcbl != null) {
                                        vcbl.onGgShow();
                                    }
                                    System.out.println("========onAdShown======");
                                    // Cleared on show so that a close reports false unless
                                    // onAdVideoComplete ran for this video.
                                    videoFinished = false;
                                }

                                @Override
                                public void onAdError(MMRewardVideoAd ad, MMAdError mAdError) {
                                    debugLog("==MMAdError===" + mAdError.errorCode + "," + mAdError.errorMessage);
                                    if (vcbl != null) {
                                        vcbl.onFailed("");
                                    }
                                }

                                @Override
                                public void onAdClicked(MMRewardVideoAd ad) {
                                    if (vcbl != null) {
                                        vcbl.onClick();
                                    }
                                }

                                @Override
                                public void onAdVideoComplete(MMRewardVideoAd ad) {
                                    System.out.println("========onAdVideoComplete========");
                                    videoFinished = true;
                                    if (vcbl != null) {
                                        vcbl.onCompleteAward();
                                    }
                                }

                                @Override
                                public void onAdClosed(MMRewardVideoAd ad) {

                                    if (vcbl != null) {
                                        // Tells the caller whether the video finished: true only
                                        // after onAdVideoComplete, false for a close before it.
                                        vcbl.onClose(videoFinished);
                                    }
                                    System.out.println("========onAdClosed========");
                                }

                                @Override
                                public void onAdVideoSkipped(MMRewardVideoAd ad) {
                                    // A skip also reports onClose with the current videoFinished,
                                    // so a caller may see onClose both here and from onAdClosed.
                                    System.out.println("========onAdVideoSkipped========");
                                    if (vcbl != null) {
                                        vcbl.onClose(videoFinished);
                                    }
                                }

                                // The SDK reward event is only printed; reward notice to the
                                // caller comes from onCompleteAward.
                                @Override
                                public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
                                    System.out.println("========onAdReward========");
                                }
                            });
                            ad.showAd((Activity) context);
                        }

                        @Override
                        public void onRewardVideoAdLoadError(MMAdError error) {
                            debugLog("==MMAdError===" + error.errorCode + "," + error.errorMessage);
                            if (vcbl != null) {
                                vcbl.onFailed("");
                            }
                        }
                    });
                }
            });
        }
    }


    /**
     * Empty: cgl gets no callback and nothing is loaded.
     */
    @Override
    public void fsSpingObj(ChGgListener cgl) {

    }
}
