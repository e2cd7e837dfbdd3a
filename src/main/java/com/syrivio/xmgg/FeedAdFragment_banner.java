/*
 * Shows one already-loaded feed ad by inflating a layout chosen by index and attaching it straight
 * onto the activity's content. It registers the view with the ad so impression, click and error
 * events reach a ChGgListener. onCreateView sets the fields, places the view and hands the
 * LiveData's current ad to onAdLoaded. onAdLoaded logs the ad's fields, then calls renderAd to
 * register views, fill text and image, and wire the close button. Clicks, errors and the close
 * button each detach the view from its parent, and hideAD does so on whichever thread calls it.
 */
package com.syrivio.xmgg;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.os.Build;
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

public class FeedAdFragment_banner {
    public static final String TAG = "FeedAdFragment";
    private ViewGroup mAdContent;
    private ViewGroup mAdViewContainer;
    /**
     * Layout selector: 0 is native_banner, 1 is native_insert, 2 to 6 pick ad_type layouts placed
     * full-screen.
     */
    private int mAdIndex = 0;

    private View mView;
    /**
     * Source of the ad; its value is read in onCreateView and again when registering, so it must
     * stay set.
     */
    MutableLiveData<MMFeedAd> ad_self;
    /**
     * May be null; each callback checks it before calling.
     */
    ChGgListener chgl;
    Context context;

    ObjectAnimator animator, animator1;

    public FeedAdFragment_banner() {
    }

    /**
     * pos_id is unused. context must be an Activity because it is cast for getWindowManager and
     * addContentView. getRealMetrics needs API 17, which the annotation marks.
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


        // Reinitialises the image loader with defaults on each call, so showImage has a configured
        // loader.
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
            }
            // Indices 2 to 6 register through view_ad_container_1; 0 and 1 set their container in
            // the branch below.
            mAdViewContainer = mView.findViewById(R.id.view_ad_container_1);

        }

        // MATCH_PARENT on both axes is kept only for indices 2 and above.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        if ( mAdIndex==0 || mAdIndex==1  ) {
            mAdViewContainer = mView.findViewById(R.id.view_ad_container);
            if (mAdIndex == 1) {
                lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER;
            } else if (mAdIndex == 0) {
                lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.BOTTOM;
                // BannerAD_Y equal to 0 puts the portrait banner at the top; any other value
                // leaves it at the bottom.
                if (XMggADMan.getInstance().BannerAD_Y == 0) {
                    lp.gravity = Gravity.TOP;
                }
                // Landscape screens get a half-width bottom banner centred by a quarter-width
                // margin, e.g. width 2400 gives 1200 px wide and a 600 px left margin, overriding
                // the gravity chosen above.
                if (widthPixel>heightPixel) {
                    lp = new FrameLayout.LayoutParams(widthPixel / 2, FrameLayout.LayoutParams.WRAP_CONTENT);
                    lp.leftMargin = widthPixel / 2 / 2;
                    lp.gravity = Gravity.BOTTOM;
                }
            }
        }
        ((Activity)context).addContentView(mView, lp);

        // The clickable area and ad view for registerView; it must be found after inflation and
        // before onAdLoaded.
        mAdContent = mView.findViewById(R.id.view_ad_view);

        // Takes the LiveData value synchronously; later updates to md are not rendered.
        onAdLoaded( md.getValue());
        return mView ;
    }



    /**
     * Log label for the pattern type: 1, 2 and 4 are named, all others get the fallback.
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
     * Logs a summary of the ad's assets without touching views; the icon is dereferenced, so the
     * ad must have one.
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
     * Codes 0 to 4 map to names; any other code returns "unknown".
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
     * Each URL is followed by a newline; no images yields an empty string.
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


    private void renderAd(MMFeedAd ad) {
        // 在onAdLoaded以外的地方请求数据的情况下，务必先初始化数据，再render ad
        List<View> clickableViews = new ArrayList<>();
        // mAdContent is the only clickable view; no creative views are passed and their params are
        // zero-sized.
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
                        // Reports the click, then removes the ad view from the screen.
                        if (chgl!=null)chgl.onClick();
                        hideAD();
                    }

                    @Override
                    public void onAdError(MMFeedAd mmFeedAd, MMAdError error) {
                        // Wraps the error message in the ad_load_error resource string for
                        // onFailed.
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
        // The first image URL wins, the icon URL is the fallback, and with neither the image view
        // is left empty.
        if (ad.getImageList().size() > 0 && ad.getImageList().get(0).getUrl()!=null) {

            showImage(ad.getImageList().get(0).getUrl(), largeImage);
        }else if (ad.getIcon().getUrl()!=null){
            showImage(ad.getIcon().getUrl(), largeImage);
        }

        ImageView close =  mView.findViewById(R.id.close_iv1);
        // The close button detaches the view itself and reports onClose(false).
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 ((ViewGroup)mView.getParent()).removeView(mView);
                 if (chgl!=null)chgl.onClose(false);
                System.out.println("==close==");
            }
        });


    }


    /**
     * Runs on the calling thread, unlike a version that posts to the UI thread; the parent check
     * makes a second call do nothing once the view is already removed.
     */
    public void hideAD() {
            if (mView != null && mView.getParent() != null) {
                ((ViewGroup) mView.getParent()).removeView(mView);
            }


    }
    /**
     * Asynchronous load through the loader set up in onCreateView.
     */
    private void showImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }





}
