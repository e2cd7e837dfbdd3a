/*
 * Shows an already-loaded native feed ad as a view added directly onto an Activity's content,
 * choosing its layout by an index and passing the ad's show, click, error and close events to a
 * ChGgListener. onCreateView must run first: it stores the context, the LiveData that holds the ad
 * and the listener, then inflates and attaches the view and calls onAdLoaded. onAdLoaded logs the
 * ad's fields and then renders it. Rendering registers the container and content views with the
 * ad, fills in the title, description, brand and main image, and hooks up the close button. After
 * a click or an error, hideAD takes the view off its parent.
 */
package com.syrivio.xmgg;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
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

public class FeedAdFragment_insert {
    public static final String TAG = "FeedAdFragment";
    private View mView;
    private ViewGroup mAdViewContainer,mAdContent;
    /**
     * Layout selector: 0 picks native_banner, 1 picks native_insert, and 2 to 6 pick the matching
     * ad_type layout.
     */
    private int mAdIndex = 0;
    /**
     * Holds the ad to render. Its current value is read in onCreateView and again in renderAd, so
     * it must already be set when onCreateView is called.
     */
    MutableLiveData<MMFeedAd> ad_self;
    ChGgListener chgl;
    Context context;
    /**
     * The context must be an Activity, because it is cast to one to read the display size and to
     * add the view.
     */
    public View onCreateView(final Context context, int adindex, String k_posid,MutableLiveData<MMFeedAd> ad_self,ChGgListener chgl) {
        this.context=context;
        this.ad_self=ad_self;
        this.mAdIndex=adindex;
        this.chgl=chgl;
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getRealMetrics(outMetrics);
        int widthPixel = outMetrics.widthPixels;
        int heightPixel = outMetrics.heightPixels;
        Log.w("FeedAdFragment","widthPixel = "+widthPixel+",heightPixel = "+heightPixel);

        // Sets up the shared ImageLoader with default settings before showImage uses it in
        // renderAd.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
        LayoutInflater inflater = LayoutInflater.from(context);
        System.out.println("===mAdIndex=="+mAdIndex);
        if(mAdIndex==0) {
            mView = inflater.inflate(R.layout.native_banner, null);
        }else if(mAdIndex==1) {
            mView = inflater.inflate(R.layout.native_insert, null);
        }else {
            if(mAdIndex==2) {
                mView = inflater.inflate(R.layout.ad_type_2, null);
            }else if(mAdIndex==3) {
                mView = inflater.inflate(R.layout.ad_type_3, null);
            }else if(mAdIndex==4) {
                mView = inflater.inflate(R.layout.ad_type_4, null);
            }else if(mAdIndex==5) {
                mView = inflater.inflate(R.layout.ad_type_5, null);
            }else if(mAdIndex==6) {
                mView = inflater.inflate(R.layout.ad_type_6, null);
            }
            // Layouts 2 to 6 use view_ad_container_1 as the container. Indexes 0 and 1 look up
            // view_ad_container further down.
            mAdViewContainer = mView.findViewById(R.id.view_ad_container_1);
        }

        // These full-size parameters stay in use for indexes 2 to 6. Indexes 0 and 1 replace them
        // below with wrap-content sizes.
        FrameLayout.LayoutParams lp=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        if(mAdIndex==0||mAdIndex==1) {
            mAdViewContainer = mView.findViewById(R.id.view_ad_container);
            if(mAdIndex==1){
               lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
               lp.gravity=Gravity.CENTER;
            }else if(mAdIndex==0){
                 lp=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                 lp.gravity=Gravity.BOTTOM;
                 // A BannerAD_Y of 0 moves the banner to the top. Any other value leaves it at the
                 // bottom.
                 if(XMggADMan.getInstance().BannerAD_Y==0) {
                     lp.gravity = Gravity.TOP;
                 }
                 // In landscape the banner is half the screen width, sits a sixth of the width
                 // from the left and is pinned to the bottom whatever BannerAD_Y holds. For
                 // example, on a 2340x1080 screen it is 1170 px wide with a 390 px left margin.
                 if(widthPixel>heightPixel){
                     lp = new FrameLayout.LayoutParams(widthPixel/2,
                             FrameLayout.LayoutParams.WRAP_CONTENT);
                     lp.leftMargin=widthPixel/6;
                     lp.gravity=Gravity.BOTTOM;
                 }

             }
        }
        ((Activity)context).addContentView(mView,lp);
        // mAdContent must be looked up after inflation and before onAdLoaded, because renderAd
        // registers it as the clickable view.
        mAdContent = mView.findViewById(R.id.view_ad_view);
        // The LiveData must already hold a loaded ad at this point; nothing here waits for a value
        // to be posted.
        onAdLoaded(ad_self.getValue());
        return mView;
    }
    ObjectAnimator animator;
    ObjectAnimator animator1;
    /**
     * Pattern types 1, 2 and 4 map to the large, small and group-image labels. Any other value
     * gets the unknown label.
     */
    private String getAdStyleName(int adStyleId){
        if(adStyleId == 1){
            return "大图";
        }
        if(adStyleId == 2){
            return "小图";
        }
        if(adStyleId == 4){
            return "组图";
        }
        return "未知";
    }
    private void onAdLoaded(MMFeedAd mmFeedAd) {//加载到广告
        updateContent(mmFeedAd);
        renderAd(mmFeedAd);
    }
    /**
     * Only builds and logs a description of the ad's fields; renderAd is what fills the view.
     */
    private void updateContent(MMFeedAd mmFeedAd) {
        String title = mmFeedAd.getTitle();
        String desc = mmFeedAd.getDescription();
        String imageurl = getImageUrl(mmFeedAd);
        String label = mmFeedAd.getBrand();
        String ctaText = mmFeedAd.getCTAText();
        String url = mmFeedAd.getIcon().getUrl();
        String type = mmFeedAd.getPatternType() + " ";
        String str = "广告标题:" +
                title +
                "\n" +
                "广告描述:" +
                desc +
                "\n" +
                "广告主图:" +
                imageurl +
                "广告标识:" +
                label +
                "\n" +
                "操作按钮文案:" +
                ctaText +
                "\n" +
                "广告图标:" +
                url +
                "\n" +
                "广告类别:" +
                type +
                getAdStyleName(mmFeedAd.getPatternType()) +
                "\n" +
                "广告类型:" +
                getInteractType(mmFeedAd.getInteractionType()) +
                "\n";
        Log.d("FeedAdFragment", str);
    }


    /**
     * Interaction types 0 to 4 map to names, and any other value falls back to unknown. For
     * example, 3 gives deeplink.
     */
    private String getInteractType(int interactionType){
        if (interactionType == 0) {
            return "unknown";
        } else if (interactionType == 2) {
            return "webpage";
        } else if (interactionType == 1) {
            return "download";
        } else if (interactionType == 3) {
            return "deeplink";
        } else if (interactionType == 4) {
            return "makecall";
        }
        return "unknown";
    }

    private Context requireContext() {
        return context;
    }
    /**
     * Joins every image URL, each followed by a newline. An empty list gives an empty string.
     */
    private String getImageUrl(MMFeedAd mmFeedAd) {
        StringBuilder stringBuilder = new StringBuilder();
        List<MMAdImage> mmAdImage = mmFeedAd.getImageList();
        for (MMAdImage image : mmAdImage) {
            stringBuilder.append(image.getUrl() + "\n");
        }
        return stringBuilder.toString();
    }
    /**
     * Only mAdContent is registered as clickable. The creative list stays empty, and the zero-size
     * layout params and the trailing null are passed to registerView unchanged.
     */
    private void renderAd(MMFeedAd mmFeedAd) {
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(mAdContent);
        List<View> creativeClickableViews = new ArrayList<>();

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0,0);
        // registerView is called on the LiveData's current value, not on the mmFeedAd parameter.
        // When this is reached from onCreateView, both are the same ad.
        ad_self.getValue().registerView(context, mAdViewContainer, mAdContent, clickableViews, creativeClickableViews, layoutParams, new MMFeedAd.FeedAdInteractionListener() {

        @Override
        public void onAdShown(MMFeedAd mmFeedAd) {
            if(chgl!=null) {
                chgl.onGgShow();
            }
            System.out.println("===onAdShown==");
        }

        @Override
        public void onAdClicked(MMFeedAd mmFeedAd) {
            System.out.println("===onAdClicked==");
            if(chgl!=null) {
                chgl.onClick();
            }
            // A click also removes the ad view. hideAD checks for a parent, so a view that has
            // already been closed is left alone.
            hideAD();
        }

        @Override
        public void onAdError(MMFeedAd mmFeedAd, MMAdError error) {
            // The status text comes from the ad_load_error string resource, with the SDK's error
            // message as its argument.
            String status = mAdContent.getResources().getString(R.string.ad_load_error,error.errorMessage);
            System.out.println("===onAdError=="+error.errorMessage+","+error.errorCode);
            if(chgl!=null) {
                chgl.onFailed(status);
            }
            hideAD();
        }
    },null);
        ((TextView) mView.findViewById(R.id.view_title)).setText(mmFeedAd.getTitle());
        ((TextView) mView.findViewById(R.id.view_desc)).setText(mmFeedAd.getDescription());
        // 	getBrand等获取到的资源， 有可能为空。 应根据实际情况具体处理。
        TextView logoTextView = mView.findViewById(R.id.view_ad_logo);
        if (mmFeedAd.getBrand() != null) {
            logoTextView.setText(mmFeedAd.getBrand());
            System.out.println(" ad logo:");
        } else {
            logoTextView.setText(null);
            System.out.println(" ad logo:null");
        }

        ImageView viewLargeImage = mView.findViewById(R.id.view_large_image);
        System.out.println("==ad.getPatternType()=="+mmFeedAd.getPatternType());

        // The first image in the list is preferred. The icon is used only when the list is empty
        // or its first URL is null, and if neither is available the image view is left as
        // inflated.
        if (mmFeedAd.getImageList().size() > 0 && mmFeedAd.getImageList().get(0).getUrl() != null) {
            showImage(mmFeedAd.getImageList().get(0).getUrl(), viewLargeImage);

        } else if (mmFeedAd.getIcon().getUrl() != null) {
            showImage(mmFeedAd.getIcon().getUrl(), viewLargeImage);
        }

        ImageView closeView = mView.findViewById(R.id.close_iv1);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup)mView.getParent()).removeView(mView);
                if(chgl!=null) {
                    chgl.onClose(false);
                }
                System.out.println("==close==");
            }
        });

    }
    /**
     * Does nothing when the view was never created or has already been taken off its parent.
     */
    public void hideAD(){
        if (mView != null && mView.getParent()!=null) {
            ((ViewGroup)mView.getParent()).removeView(mView);
        }
    }
    private void showImage(String imageUrl, ImageView imageView) {
        // Loads asynchronously through the ImageLoader set up in onCreateView.
        ImageLoader.getInstance().displayImage(imageUrl, imageView);
    }


}
