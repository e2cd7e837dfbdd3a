/*
 * Builds an on-screen view for one already-loaded feed ad and attaches it directly over the
 * activity's content. onCreateView picks a layout by index, sizes and positions it, adds it to the
 * activity, then passes the ad held in the LiveData to onAdLoaded, which logs the ad's fields and
 * calls renderAd. renderAd registers the container with the ad object so impression, click and
 * error events reach the ChGgListener, fills title, description and image, and wires the close
 * button. Clicks, errors and the close button each remove the view from its parent; onCreateView
 * must run first because it sets the fields the other methods read.
 */
package com.syrivio.xmgg;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sjf.zwnzjsw.mi.R;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.syrivio.xmintface.ChGgListener;

import java.util.ArrayList;
import java.util.List;

public class FeedAdFragment {
    public static final String TAG = "FeedAdFragment";
    private ViewGroup mAdContent;
    private ViewGroup mAdViewContainer;
    /**
     * Layout selector from onCreateView: 0 and 1 use the native_banner and native_insert layouts
     * with their own placement, 2 to 11 pick ad_type layouts shown full-screen, and 4 also hides
     * the close button for two seconds.
     */
    private int mAdIndex = 0;

    private View mView;
    /**
     * Holds the ad to show; onCreateView reads its value for rendering and renderAd reads it again
     * to register views, so it must stay non-null between those calls.
     */
    MutableLiveData<MMFeedAd> ad_self;
    /**
     * Optional; every callback below checks it for null before use.
     */
    ChGgListener chgl;
    Context context;

    ObjectAnimator animator, animator1;

    public FeedAdFragment() {
    }

    /**
     * pos_id is not read. context must be an Activity, because it is cast for screen metrics and
     * addContentView here and for runOnUiThread in hideAD. getRealMetrics needs API 17, which the
     * annotation marks.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public View onCreateView(Context context, int indx ,  String pos_id, MutableLiveData<MMFeedAd> md, ChGgListener chgl ) {

        this.context = context;
        ad_self = md;
        this.mAdIndex = indx;
        this.chgl = chgl;
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getRealMetrics(outMetrics);
        int widthPixel = outMetrics.widthPixels;
        int heightPixel = outMetrics.heightPixels;
        Log.w(TAG, "widthPixel = " + widthPixel + ",heightPixel = " + heightPixel);


        // Initialises the shared image loader with default settings on each call, before showImage
        // uses it in renderAd.
        ImageLoader.getInstance().init( ImageLoaderConfiguration.createDefault(context));


        LayoutInflater inflater = LayoutInflater.from(context);
        System.out.println("===mAdIndex=="+mAdIndex);
        if (mAdIndex == 0) {
            mView = inflater.inflate(R.layout.native_banner,null);
        }else if (mAdIndex == 1) {
            mView = inflater.inflate(R.layout.native_insert,null);
        }else {
            if ( mAdIndex==2){
                mView = inflater.inflate(R.layout.ad_type_2,null);
            }else if ( mAdIndex==3){
                mView = inflater.inflate(R.layout.ad_type_3,null);
            }else if ( mAdIndex==4){
                mView = inflater.inflate(R.layout.ad_type_4,null);
            }else if ( mAdIndex==5){
                mView = inflater.inflate(R.layout.ad_type_5,null);
            }else if ( mAdIndex==6){
                mView = inflater.inflate(R.layout.ad_type_6,null);
            }else if ( mAdIndex==7){
                mView = inflater.inflate(R.layout.ad_type_6_1,null);
            }else if ( mAdIndex==8){
                mView = inflater.inflate(R.layout.ad_type_6_2,null);
            }else if ( mAdIndex==9){
                mView = inflater.inflate(R.layout.ad_type_6_3,null);
            }else if ( mAdIndex==10){
                mView = inflater.inflate(R.layout.ad_type_6_4,null);
            }else if ( mAdIndex==11){
                mView = inflater.inflate(R.layout.ad_type_6_5,null);
            }
            // Layouts 2 to 11 register through view_ad_container_1; layouts 0 and 1 set their
            // container below instead.
            mAdViewContainer = mView.findViewById(R.id.view_ad_container_1);

        }

        // Full-screen params stay in effect for indices 2 and above.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        if ( mAdIndex==0 || mAdIndex==1  ) {
            mAdViewContainer = mView.findViewById(R.id.view_ad_container);
            if (mAdIndex == 1) {
                lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER;
            } else if (mAdIndex == 0) {
                lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.BOTTOM;
                // A BannerAD_Y of 0 moves the portrait banner to the top; any other value keeps it
                // at the bottom.
                if (XMggADMan.getInstance().BannerAD_Y == 0) {
                    lp.gravity = Gravity.TOP;
                }
                // In landscape the banner takes half the screen width and is centred by a
                // quarter-width left margin, e.g. width 1920 gives 960 px wide with a 480 px
                // margin. This replaces the top/bottom choice above and always sits at the bottom.
                if (widthPixel>heightPixel) {
                    lp = new FrameLayout.LayoutParams(widthPixel / 2, FrameLayout.LayoutParams.WRAP_CONTENT);
                    lp.leftMargin = widthPixel / 2 / 2;
                    lp.gravity = Gravity.BOTTOM;
                }
            }
        }
        ((Activity)context).addContentView(mView, lp);

        // Looked up after inflation: it is both the only clickable view and the ad view passed to
        // registerView.
        mAdContent = mView.findViewById(R.id.view_ad_view);

        // Reads the LiveData value once with no observer, so a later change to it is not shown.
        onAdLoaded( md.getValue());
        return mView ;
    }



    /**
     * Label used only in the log line: pattern types 1, 2 and 4 have labels, anything else gets
     * the fallback.
     */
    private String getAdStyleName(int style) {
        if (style == 1) {
            return "大图";
        } else if (style == 2) {
            return "小图";
        } else if (style == 4) {
            return "组图";
        }
        return "未知";
    }


    private void onAdLoaded(MMFeedAd ad) {
        updateContent(ad);
        renderAd(ad);
    }

    /**
     * Only builds and logs a summary; no view changes happen here. getIcon() is dereferenced, so
     * the ad must carry an icon.
     */
    private void updateContent(MMFeedAd ad) {
        String title = ad.getTitle();
        String desc = ad.getDescription();
        String images = getImageUrl(ad);
        String logo = ad.getBrand();
        String ctaText = ad.getCTAText();
        String image = ad.getIcon().getUrl();
        String pat = ad.getPatternType()+" ";
        String str = "广告标题:" + title + "\n广告描述:" + desc + "\n广告主图:" + images + "广告标识:" + logo + "\n操作按钮文案:" + ctaText
                + "\n广告图标:" + image + "\n广告类别:" + pat+ getAdStyleName(ad.getPatternType())  + "\n广告类型:" + getInteractType(ad.getInteractionType()) + "\n";
        Log.d(TAG, str);
    }

    /**
     * Maps interaction codes 0 to 4 to log names; any unlisted code stays "unknown".
     */
    private String getInteractType(int type) {
        String interactType = "unknown";
        switch (type) {
            case 1:
                interactType = "download";
                break;
            case 2:
                interactType = "webpage";
                break;
            case 4:
                interactType = "makecall";
                break;
            case 3:
                interactType = "deeplink";
                break;
            case 0:
                interactType = "unknown";
                break;
        }
        return interactType;
    }

    private Context requireContext() {
        return context;
    }

    /**
     * Joins every image URL, each followed by a newline; an empty list gives an empty string.
     */
    private String getImageUrl(MMFeedAd ad) {
        StringBuilder sb = new StringBuilder();
        List<MMAdImage> images = ad.getImageList();
        for (MMAdImage image : images) {
            String imageUrl = image.getUrl();
            sb.append(imageUrl + "\n");
        }
        return sb.toString();
    }


    /**
     * Registration uses ad_self's current value while the text and images use the ad parameter;
     * both are the same object unless the LiveData changes in between.
     */
    private void renderAd(MMFeedAd ad) {
        // 在onAdLoaded以外的地方请求数据的情况下，务必先初始化数据，再render ad
        List<View> clickableViews = new ArrayList<>();
        // Only mAdContent is clickable; creativeViews stays empty and creativeLp is zero-sized.
        clickableViews.add(mAdContent);

        List<View> creativeViews = new ArrayList<>();
        FrameLayout.LayoutParams creativeLp = new FrameLayout.LayoutParams(0, 0);
        ad_self.getValue().registerView(
                context,mAdViewContainer, mAdContent, clickableViews, creativeViews, creativeLp,
                new MMFeedAd.FeedAdInteractionListener() {
                    @Override
                    public void onAdShown(MMFeedAd mmFeedAd) {
                        if (chgl!=null)chgl.onGgShow();
                        System.out.println("===onAdShown==");
                    }

                    @Override
                    public void onAdClicked(MMFeedAd mmFeedAd) {
                        System.out.println("===onAdClicked==");
                        // A click reports to the listener first, then detaches the ad view.
                        if (chgl!=null)chgl.onClick();
                        hideAD();
                    }

                    @Override
                    public void onAdError(MMFeedAd mmFeedAd, MMAdError error) {
                        // Formats the error message into the ad_load_error string resource before
                        // passing it to onFailed.
                        String status = mAdContent.getResources().getString(R.string.ad_load_error, error.errorMessage);
                        System.out.println("===onAdError=="+error.errorMessage+","+error.errorCode);
                        if (chgl!=null)chgl.onFailed(status);
                        hideAD();
                    }
                }, null);
        // 加载视图
        TextView titleTextView = mView.findViewById(R.id.view_title);
        titleTextView.setText(ad.getTitle());
        TextView descTextView = mView.findViewById(R.id.view_desc);
        descTextView.setText(ad.getDescription());

        TextView logoTextView = mView.findViewById(R.id.view_ad_logo);
        // logo 不是必须接入的素材，因此需要注意判空
        if (ad.getBrand() != null) {
            System.out.println(" ad logo:");
            logoTextView.setText(null);
        } else {
            logoTextView.setText(null);
            System.out.println(" ad logo:null");
        }
        ImageView largeImage = mView.findViewById(R.id.view_large_image);

        System.out.println("==ad.getPatternType()=="+ad.getPatternType());
        // Prefers the first image URL, falls back to the icon URL, and leaves largeImage unset if
        // neither exists.
        if (ad.getImageList().size() > 0 && ad.getImageList().get(0).getUrl()!=null) {

            showImage(ad.getImageList().get(0).getUrl(), largeImage);
        }else if (ad.getIcon().getUrl()!=null){
            showImage(ad.getIcon().getUrl(), largeImage);
        }

        ImageView close =  mView.findViewById(R.id.close_iv1);
        // Closing removes the view directly and reports onClose(false) to the listener.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 ((ViewGroup)mView.getParent()).removeView(mView);
                 if (chgl!=null)chgl.onClose(false);
                System.out.println("==close==");
            }
        });
        // For layout 4 the close button stays gone for 2000 ms; new Handler() binds to the calling
        // thread's Looper, so onCreateView must run on a Looper thread.
        if (mAdIndex==4){
            // 关闭按钮延迟两秒显示
            close.setVisibility(View.GONE);
            new Handler().postDelayed(new Runnable() {


                @Override
                public void run() {
                    close.setVisibility(View.VISIBLE);


                }
            }, 2000);

        }


    }


    /**
     * Posts the removal to the UI thread so ad callbacks on other threads can call it. The parent
     * check makes repeated calls do nothing, e.g. after the close button has already removed the
     * view.
     */
    public void hideAD() {
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mView != null && mView.getParent() != null) {
                    ((ViewGroup) mView.getParent()).removeView(mView);
                }
            }
        });

    }
    /**
     * Loads asynchronously through the loader initialised in onCreateView.
     */
    private void showImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }





}
