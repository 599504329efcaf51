/*
 * Shows one feed ad as a larger card with a poster image, title, description and close button. The
 * constructor picks a portrait or landscape layout, binds its views, resolves the ad id from id
 * and location, and starts the load. On a non-empty result the listener gets onAdReady, then
 * renderAd shows the ad area, reports onAdShow, registers the views with the SDK and fills in the
 * poster through Picasso along with the texts. A click or render error hides the area through
 * destory, and the close button reports onAdClosed before hiding it. The close button can be
 * revealed with a delay through showCloseBtn.
 */
package torsavan.sns.com.admodel.nativead;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

import torsavan.sns.com.admodel.AdModel;
import torsavan.sns.com.admodel.ChannelTool;
import torsavan.sns.com.admodel.MLog;
import torsavan.sns.com.admodel.R;

/**
 * A larger native ad (poster image, title, description) that loads one ad on construction and
 * reports to the listener it was built with.
 */
public class NativeScreen2 extends RelativeLayout {
    private MMAdFeed mmAdFeed;
    private String id = "";
    private String adId = "";
    private String columnId = "0";
    private int location;
    private Activity myActivity;
    /**
     * Public, so callers can swap the listener after construction.
     */
    public AdListener adListener;

    /**
     * Gets only the first image of the ad's image list.
     */
    private ImageView img_poster;//广告视频图

    private ViewGroup mWebSiteAdView;
    /**
     * Assigned once in the constructor; mWebSiteAdView refers to the same view.
     */
    private final LinearLayout web_relative;
    private TextView mAd_Title, mAd_Content;
    private ImageView mClose_image;

    /**
     * Whole clickable ad area, passed both as the content view and as the only click target.
     */
    View ad_view;

    public NativeScreen2(Activity activity, String id, int location, AdListener adListener, AttributeSet attrs) {
        super(activity, attrs);
        myActivity = activity;
        this.adListener = adListener;
        this.id = id;
        this.location = location;
        View view;

        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            view = activity.getLayoutInflater().inflate(R.layout.native_cad_new_layout_portrait, null);
        } else {
            view = activity.getLayoutInflater().inflate(R.layout.native_cad_new_layout, null);
        }
        addView(view);

        img_poster = view.findViewById(R.id.ad_media);

        web_relative = view.findViewById(R.id.native_video_view);

        //包整个view的对象
        ad_view = view.findViewById(R.id.ad_view);
        //标题文本
        mAd_Title = view.findViewById(R.id.ad_title_text);
        //文本内容
        mAd_Content = view.findViewById(R.id.ad_content_text);
        //关闭按钮
        mClose_image = view.findViewById(R.id.native_close);

        // renderAd shows the area through web_relative, while destory and the close button hide it
        // through this alias; both point to one view.
        mWebSiteAdView = web_relative;
        getAdId();
        // The load needs adId, so getAdId must run first.
        loadAD();
    }

    public NativeScreen2(Activity activity, String id, int location, AdListener adListener
    ) {
        // Same as the constructor above with no XML attributes.
        this(activity, id, location, adListener, null);
    }

    /**
     * Each call creates and initializes a new MMAdFeed, replacing the previous one, and requests
     * one 240x240 ad.
     */
    public void loadAD() {
        mmAdFeed = new MMAdFeed(myActivity.getApplication(), adId);
        mmAdFeed.onCreate();

        MMAdConfig adConfig = new MMAdConfig();
        // 单图片的宽高
        adConfig.imageWidth = 240;
        adConfig.imageHeight = 240;
        //信息流对象个数
        adConfig.adCount = 1;

        mmAdFeed.load(adConfig, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoaded(List<MMFeedAd> mmFeedAd) {
                // A null or empty list is reported as a failure with no onAdReady.
                if (mmFeedAd == null || mmFeedAd.size() == 0) {
                    onFailedListener("ad list is null");
                    return;
                }
                onReadyListener();
                renderAd(mmFeedAd.get(0));
            }

            @Override
            public void onFeedAdLoadError(MMAdError errorInfo) {
                MLog.e("Admodel", "nativeCad fail 1");
                // Unlike render errors, load errors go only to the listener and are not sent to
                // AdModel.upLogProgressGame.
                onFailedListener("error code:" + errorInfo.errorCode);
            }
        });
    }


    private void onFailedListener(String message) {
        adListener.onAdFailed(message);
    }

    /**
     * 获取ID
     */
    public void getAdId() {
        adId = ChannelTool.getADID(id, location);
    }

    private void renderAd(MMFeedAd mmFeedAd) {
        List<View> mCTAViewList = new ArrayList<>();
        mCTAViewList.add(ad_view);
        List<View> mCloseViewList = new ArrayList<>();
        // No SDK close view: one null entry and a 0x0 layout; closing is done by mClose_image.
        mCloseViewList.add(null);
        final FrameLayout.LayoutParams mAdCloseLayout = new FrameLayout.LayoutParams(0, 0);

        web_relative.setVisibility(VISIBLE);
        // Show is reported when rendering starts, because the SDK's onAdShown callback below is
        // left empty.
        showListener();
        mmFeedAd.registerView(myActivity, web_relative, ad_view, mCTAViewList, mCloseViewList, mAdCloseLayout,
                new MMFeedAd.FeedAdInteractionListener() {
                    @Override
                    public void onAdShown(MMFeedAd mmFeedAd) {
                    }

                    @Override
                    public void onAdClicked(MMFeedAd mmFeedAd) {
                        onClickListener();
                        // Hides the ad after a click without sending onAdClosed.
                        destory();
                    }

                    @Override
                    public void onAdError(MMFeedAd mmFeedAd, MMAdError mmAdError) {
                        onFailedListener("error code:" + mmAdError.errorCode);
                        destory();

                        AdModel.upLogProgressGame("SDK_NATIVE_CAD", "ERROR CODE:" + mmAdError.errorCode);
                    }
                }, null);


        //异步加载广告图
        if (mmFeedAd.getImageList().size() > 0) {
            // fit() scales the image to the ImageView's measured size, and noFade() turns off the
            // fade-in.
            Picasso.with(myActivity).load(mmFeedAd.getImageList().get(0).getUrl())
                    .noFade()
                    .fit()
                    .into(img_poster);
        } else {
            MLog.e("Admodel", "nativeCad 返回的图片资源为空");
        }

        //设置广告title
        if (mmFeedAd.getTitle() != null && mmFeedAd.getTitle() != "" && mmFeedAd.getTitle().trim().length() != 0) {
            mAd_Title.setText(mmFeedAd.getTitle());
            mAd_Title.setSelected(true);
            mAd_Title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            mAd_Title.setMarqueeRepeatLimit(-1);
            mAd_Title.setFocusable(true);
        } else {
            mAd_Title.setText(R.string.ad_title);
        }

        //设置广告内容
        if (mmFeedAd.getDescription() != null && mmFeedAd.getDescription() != "" && mmFeedAd.getDescription().trim().length() != 0) {
            mAd_Content.setText(mmFeedAd.getDescription());
            mAd_Content.setSelected(true);
            mAd_Content.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            mAd_Content.setMarqueeRepeatLimit(-1);
            mAd_Content.setFocusable(true);
        } else {
            //使用默认广告内容
            mAd_Content.setText(R.string.ad_content);
            mAd_Content.setSelected(true);
            mAd_Content.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            mAd_Content.setMarqueeRepeatLimit(-1);
            mAd_Content.setFocusable(true);
        }

        // Reports the close first, then hides the ad area.
        mClose_image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                adListener.onAdClosed();
                mWebSiteAdView.setVisibility(GONE);
            }
        });

    }

    public void showListener() {
        MLog.i("ysw", "xybNativeScreen onShow");
        adListener.onAdShow();
    }

    public void onClickListener() {
        MLog.i("ysw", "xybNativeScreen onClick");
        adListener.onAdClick();
    }

    public void onReadyListener() {
        MLog.i("ysw", "xybNativeScreen onReady");
        adListener.onAdReady();
    }

    /**
     * Hides the ad area without notifying the listener.
     */
    public void destory() {
        if (mWebSiteAdView != null) {
            mWebSiteAdView.setVisibility(GONE);
        }
    }

    public void showCloseBtn() {
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread. The button appears 2000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mClose_image.setVisibility(VISIBLE);
            }
        }, 2000);
    }
}
