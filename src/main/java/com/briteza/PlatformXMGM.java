/*
 * Wraps the platform SDK for one game activity as a lazily created singleton; activityInit must
 * run first, since it sets up SyriVioManager and GameUiManager and, in mode 3, starts the
 * per-second refresh timer. Banner, native icon, three-argument insert and no-argument insert each
 * keep their own last-shown time in milliseconds and skip a request made too soon after it.
 * Clicking or closing an icon or three-argument insert loads a close countdown that the timer task
 * consumes to show that ad again. Payment and order query turn PayListener outcomes into
 * PaySuccessxm calls, and exit maps ExitListener to pExitGame.
 */
package com.briteza;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.game.ui.GameUiManager;
import com.syrivio.SyriVioManager;
import com.syrivio.xmgg.XMggADMan;
import com.syrivio.xmintface.ChGgListener;
import com.syrivio.xmintface.ExitListener;
import com.syrivio.xmintface.PayListener;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Routes payment, ad and lifecycle calls to SyriVioManager and XMggADMan. Ad pacing follows
 * getGGType(), which is read again on every call.
 */
public class PlatformXMGM {

    /**
     * Render ids passed to selfRenderingAd; the banner id also serves the native icon.
     */
    String bannerRendid="YOUR_BANNER_RENDER_ID";
    String bigRendid="YOUR_BIG_RENDER_ID";
    /**
     * Minimum gap in seconds between inserts, rewritten by both showVivoInsert overloads on each
     * call.
     */
    long insertjgtime=60;
    /**
     * True from a banner show until hidead_banner, and read by the delayed re-show after a banner
     * closes.
     */
    boolean isbannerRunning=false;
    boolean isOtherRun=false;
    /**
     * Last-shown times in ms; they start at 0, so the first request of each kind always passes its
     * gate.
     */
    long hftime;
    long hftime1;
    long hftime1_icon;
    long hftime2;

    int bannerjgtime=60;
    int insertjgtime_icon;
    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static PlatformXMGM getInstance() {
        if (instance == null) {
            instance = new PlatformXMGM();
        }
        return instance;
    }

    private static PlatformXMGM instance ;
    private Context actContext;

    public  void appInit(Application context){

    }
    public  void activityInit(Activity actcontext ){
        this.actContext=actcontext;
        SyriVioManager.getInstance().activityInit(actcontext);
        GameUiManager.getInstance().gameUiInit(actcontext);
        // The refresh timer is created only if the type is 3 at this point, in place of one that
        // an earlier init started. It ticks once per second from the start, and its task runs on
        // the Timer's own thread, not the UI thread.
        if(getGGType()==3) {
            if(mAnimationTimer_other!=null) {
                mAnimationTimer_other.cancel();
            }
            // 创建一个Timer对象
            mAnimationTimer_other = new Timer();

            // 创建一个TimerTask对象
            mAnimationTask_other = new AnimationTimerTask_other();

            // 开始定时任务
            mAnimationTimer_other.schedule(mAnimationTask_other, 0, 1000);
        }
    }
    /**
     * The mode value picks the pacing: 1, 2 and 3 set intervals of 60, 30 and 2 s in most paths;
     * any other value leaves the interval at whatever it was last set to.
     */
    public int getGGType(){
        return SyriVioManager.getInstance().getGGValue();
    }
    /**
     * Each PayListener outcome goes to the matching PaySuccessxm method with the same code, so
     * psif must still be usable when the SDK calls back.
     */
    public  void gamePay(int id, float price1, String goodItem, final PaySuccessxm psif){
        SyriVioManager.getInstance().mcpay(id, price1, goodItem, new PayListener() {
            @Override
            public void onSuccess(int code) {
                psif.PaySuccess(code);
            }

            @Override
            public void onFalse(int code) {
                psif.PayFalse(code);
            }

            @Override
            public void onCancel(int code) {
                psif.PayCancel(code);
            }
        });
    }
    /**
     * Reports a pending-order query through the same success, failure and cancel mapping as
     * gamePay.
     */
    public void orderQuery(PaySuccessxm vcb){
        SyriVioManager.getInstance().doQuery(new PayListener() {
            @Override
            public void onSuccess(int code) {
                vcb.PaySuccess(code);
            }

            @Override
            public void onFalse(int code) {
                vcb.PayFalse(code);
            }

            @Override
            public void onCancel(int code) {
                vcb.PayCancel(code);
            }
        });
    }
    /**
     * Arguments of the last icon show that passed the gate, kept so the timer task can repeat it.
     */
    int adType_attype_icon;
    int autoflushtime_icon;
    int closeflushtime_icon;
    /**
     * Counts banner shows that passed the interval gate.
     */
    int type=0;
    int curClose_icon;
    boolean isPauseFlush_icon;
    /**
     * In mode 1 the icon request becomes an insert: hftime1_icon is never updated, so this gate
     * passes and pacing comes from showVivoInsert()'s own 60 s gate. In mode 3, a call 1500 ms
     * after the last icon fails 1500 < 2000 and returns.
     */
    public void showNativeIcon(final int type ,final int autoflushtime, final int closeflushtime) {
        if(getGGType()==1){
            insertjgtime_icon=60;
        }
        if(getGGType()==2){
            insertjgtime_icon=30;
        }
        if(getGGType()==3){
            insertjgtime_icon=2;
        }
        long jttime2=System.currentTimeMillis()-hftime1_icon;
        if(jttime2 <insertjgtime_icon*1000){
            System.out.println(insertjgtime_icon+"=showVivoInsert time shaoyu ==" +jttime2);
            return;
        }
        if(getGGType()==1){
            showVivoInsert();
            return;
        }
        this.adType_attype_icon=type;
        this.autoflushtime_icon=autoflushtime;
        this.closeflushtime_icon=closeflushtime;
        // Stamped before the request, so a failed load still counts toward the interval.
        hftime1_icon=System.currentTimeMillis();

        System.out.println("showicon time:"  +type);

        isOtherRun=true;
        XMggADMan.getInstance().selfRenderingAd(adType_attype_icon,bannerRendid,new ChGgListener(){
            @Override
            public void onGgShow() {
                // A show clears the pause set by an earlier click or close.
                isPauseFlush_icon=false;
            }

            @Override
            public void onFailed(String errMsg) {

            }

            @Override
            public void onClick() {
                // A click or close starts the per-second countdown. After closeflushtime ticks the
                // timer shows the icon again, so 5 means about 5 s.
                curClose_icon=closeflushtime_icon;
                isPauseFlush_icon=true;
            }

            @Override
            public void onCompleteAward() {

            }

            @Override
            public void onClose(boolean isVideoFinish) {
                curClose_icon=closeflushtime_icon;
                isPauseFlush_icon=true;
            }
        });
    }
    /**
     * State of the last three-argument insert, read and counted down by the timer task.
     */
    int adType_attype;
    int autoflushtime;
    int closeflushtime;
    int curAutoflushtime;
    int curClose;
    boolean isPauseFlush;
    /**
     * Mode 1 hands off at once to the no-argument insert. Otherwise the gap is 30 s (mode 2) or 2
     * s (mode 3) against hftime1; for example, mode 2 with the last insert 12000 ms ago returns
     * because 12000 < 30000.
     */
    public void showVivoInsert(final int type,final int autoflushtime,final int closeflushtime) {
        if(getGGType()==1){
            showVivoInsert();
            return;
        }
        if(getGGType()==1){
            insertjgtime=60;
        }
        if(getGGType()==2){
            insertjgtime=30;
        }
        if(getGGType()==3){
            insertjgtime=2;
        }
        long jttime1=System.currentTimeMillis()-hftime1;
        if(jttime1 <insertjgtime*1000){
            System.out.println(insertjgtime+"=showVivoInsert time shaoyu ==" +jttime1);
            return;
        }
        this.adType_attype=type;
        this.autoflushtime=autoflushtime;
        this.closeflushtime=closeflushtime;
        hftime1=System.currentTimeMillis();
        // Reloads the auto countdown on every successful show.
        curAutoflushtime=autoflushtime;
        System.out.println("showVivoInsert time:"  +type);

        isOtherRun=true;
        XMggADMan.getInstance().selfRenderingAd(adType_attype,bigRendid,new ChGgListener(){
            @Override
            public void onGgShow() {
                isPauseFlush=false;
            }

            @Override
            public void onFailed(String errMsg) {

            }

            @Override
            public void onClick() {
                // The timer re-shows with type 5, not the type first passed in; with
                // closeflushtime 10 that is about 10 ticks later.
                curClose=closeflushtime;
                isPauseFlush=true;
            }

            @Override
            public void onCompleteAward() {

            }

            @Override
            public void onClose(boolean isVideoFinish) {
                curClose=closeflushtime;
                isPauseFlush=true;
            }
        });
    }
    /**
     * Uses its own timestamp hftime2, and here mode 3 waits 60 s, unlike 2 s in the three-argument
     * overload.
     */
    public void showVivoInsert() {
        if(getGGType()==1){
            insertjgtime=60;
        }
        if(getGGType()==2){
            insertjgtime=30;
        }
        if(getGGType()==3){
            insertjgtime=60;
        }
        long jttime=System.currentTimeMillis()-hftime2;
        if(jttime <insertjgtime*1000){
            System.out.println(" showVivoInserttime2 shaoyu 2" +jttime);
            return;
        }
        hftime2=System.currentTimeMillis();

        XMggADMan.getInstance().cpingObg(null);

    }
    /**
     * 隐藏横幅
     */
    public void hidead_banner() {
        // Mode 1 hides through a separate SDK call and leaves isbannerRunning as it was.
        if(getGGType()==1){
            XMggADMan.getInstance().hideHengfObg();
            return;
        }
        // Clearing the flag first makes any pending 30 s re-show do nothing.
        isbannerRunning=false;
        stopTimer_banner();
        XMggADMan.getInstance().hideRedeningAd(0);
    }

    /**
     * Hides only the render slot of the given type; slot 0 is the banner's.
     */
    public void hidead_other(int type) {
        isOtherRun=false;
        XMggADMan.getInstance().hideRedeningAd(type);
    }
    public void hidead_otherAll() {

        XMggADMan.getInstance().hideRedeningAdAll();

    }



    /**
     * 显示横幅
     */
    public void showVivoBanner() {

        // Mode 1 returns after the gate without showing and without stamping hftime, so later
        // calls keep passing the gate.
        if(getGGType()==1){
            bannerjgtime=60;
        }
        if(getGGType()==2){
            bannerjgtime=30;
        }
        if(getGGType()==3){
            bannerjgtime=2;
        }

        if(System.currentTimeMillis()-hftime < bannerjgtime*1000){
            System.out.println("hengfu time shaoyu "+(System.currentTimeMillis()-hftime));
            return;
        }
        if(getGGType()==1){
            System.out.println("=======henfu====");
            return;

        }
        // The timestamp and flag are set before the request, so a failed load still blocks another
        // banner for the interval.
        hftime=System.currentTimeMillis();
        type++;
        isbannerRunning=true;
        stopTimer_banner();
        XMggADMan.getInstance().selfRenderingAd(0,bannerRendid,new ChGgListener(){
            @Override
            public void onGgShow() {

            }
            @Override
            public void onFailed(String errMsg) {

            }
            @Override
            public void onClick() {

            }
            @Override
            public void onCompleteAward() {

            }
            @Override
            public void onClose(boolean isVideoFinish) {
                stopTimer_banner();
                // Handler binds to the looper of the thread the SDK calls onClose on; after 30000
                // ms the banner returns only if no hidead_banner came in between.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(isbannerRunning){
                            showVivoBanner();
                        }
                    }
                },30000);
            }
        });
        System.out.println("show banner");
    }

    /**
     * 显示视频
     */
    public void showVivoVideo(final XmCallback vc) {
                // Reward is signalled by onCompleteAward; onClose reports a close only when the
                // video did not finish, and clicks are ignored.
                SyriVioManager.getInstance().spingObj(new ChGgListener(){
                    @Override
                    public void onGgShow() {
                        vc.onGameAdShow();
                    }

                    @Override
                    public void onFailed(String errMsg) {
                        vc.onGameAdFailed(errMsg);
                    }

                    @Override
                    public void onClick() {

                    }

                    @Override
                    public void onCompleteAward() {

                        vc.onGameVideoPlayComplete();
                    }

                    @Override
                    public void onClose(boolean isVideoFinish) {
                        if (isVideoFinish) {
                        } else {
                            vc.onGameAdClose();
                        }
                    }
                });
    }
    /**
     * The SDK's exit dialog decides between vec.exit() and vec.cancel().
     */
    public void vivoExit(final pExitGame vec) {
        SyriVioManager.getInstance().exit(new ExitListener(){

            @Override
            public void onExit() {
                vec.exit();
            }

            @Override
            public void onCancel() {
                vec.cancel();
            }
        });
    }
    /**
     * These forward the activity lifecycle, so each should be called from the matching Activity
     * callback.
     */
    public void onResume() {
        SyriVioManager.getInstance().onResume();
    }

    public void onPause() {
        SyriVioManager.getInstance().onPause();
    }

    public void onStop() {
        SyriVioManager.getInstance().onStop();
    }

    public void onStart() {
        SyriVioManager.getInstance().onStart();
    }

    public void onRestart() {
        SyriVioManager.getInstance().onRestart();
    }

    public void onNewIntentInvoked(Intent intent) {
        SyriVioManager.getInstance().onNewIntentInvoked(intent);
    }

    public void onDestroy() {
        SyriVioManager.getInstance().onDestroy();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SyriVioManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }



    public void more() {

        SyriVioManager.getInstance().more();
    }
    /**
     * Refresh timer and task created in activityInit and replaced on each mode-3 init.
     */
    private AnimationTimerTask_other mAnimationTask_other;

    /* 更新定时器 */
    private Timer mAnimationTimer_other;

    private Timer mAnimationTimer_banner;

    private AnimationTimerTask_banner mAnimationTask_banner;
    /**
     * A cancelled Timer cannot schedule again, so any later banner timer has to be a new Timer.
     */
    public void stopTimer_banner(){
        if(mAnimationTask_banner!=null){
            mAnimationTask_banner.cancel();
        }
        if(mAnimationTimer_banner!=null){
            mAnimationTimer_banner.cancel();
        }
    }
    /**
     * Runs once a second; the close countdowns tick whether paused or not, while the auto
     * countdown ticks only while not paused.
     */
    class AnimationTimerTask_other extends TimerTask {
        @Override
        public void run() {
            System.out.println(curAutoflushtime +"+++++" +curClose);
            if (curAutoflushtime > 0) {
                if (!isPauseFlush) {
                    curAutoflushtime--;
                    if (curAutoflushtime <= 0) {

                    }

                }

            }
            // Reaching zero calls showVivoInsert, which still applies its own interval gate and
            // restamps hftime1.
            if (curClose > 0) {
                curClose--;
                if (curClose <= 0) {
                    showVivoInsert(5, autoflushtime, closeflushtime);
                }

            }

            if (curClose_icon > 0) {
                curClose_icon--;
                if (curClose_icon <= 0) {
                    showNativeIcon(adType_attype_icon, autoflushtime_icon, closeflushtime_icon);
                }

            }

        }
    }
    /**
     * Each run calls showVivoBanner, whose own interval gate decides whether anything is shown.
     */
    class AnimationTimerTask_banner extends TimerTask {
        public AnimationTimerTask_banner(){

            System.out.println("==AnimationTimerTask===");
        }
        @Override
        public void run() {
            System.out.println("==AnimationTimerTask==run=");
            showVivoBanner();
        }
    }
}
