/*
 * Shows one feed ad as a banner strip inside this RelativeLayout. The constructor inflates a
 * portrait or landscape layout based on the activity's orientation and resolves the ad unit id
 * from id and location. It then requests a single ad from MMAdFeed while the ad container stays
 * hidden. On success the listener gets onAdReady, and renderAd registers the views with the SDK,
 * fills in the title, description and icon, and shows the container. Impressions, clicks, errors
 * and the close button are all forwarded to the AdListener given at construction; a click, an
 * error or a close hides the container again.
 */
package torsavan.sns.com.admodel.nativead;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import torsavan.sns.com.admodel.MLog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

import torsavan.sns.com.admodel.AdModel;
import torsavan.sns.com.admodel.ChannelTool;
import torsavan.sns.com.admodel.R;

public class NativeBanner extends RelativeLayout {

    private MMAdFeed mmAdFeed;
    /**
     * Caller-supplied key that, together with location, picks adId through ChannelTool.getADID.
     */
    private String id = "";
    /**
     * Ad unit id handed to each new MMAdFeed; it stays empty until getAdId runs.
     */
    private String adId = "";
    private String columnId = "0";
    private Context mContext;
    private Activity mActivity;
    private int location;
    private AdListener adListener;

    /**
     * Click target handed to the SDK; it sits inside mAdViewContainer.
     */
    private ViewGroup mAdContent;
    /**
     * Outer ad container whose visibility is the banner's shown or hidden state.
     */
    private ViewGroup mAdViewContainer;
    View view;
    ImageView closeBtn;
    ImageView logoImageView;

    /**
     * 带{@link AttributeSet}的实例化方法，创建后立即加载广告
     */
    public NativeBanner(Context c, Activity activity,
                        AttributeSet a, String id, int location,
                        AdListener adListener) {
        super(c, a, 0);
        mContext = c;
        mActivity = activity;
        this.id = id;
        this.location = location;
        this.adListener = adListener;
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Inflating with a null parent drops the root's XML layout params, so addView below
            // gives it this layout's default params.
            view = activity.getLayoutInflater().inflate(R.layout.native_banner_new_portrait, null);
        } else {
            view = activity.getLayoutInflater().inflate(R.layout.native_banner_new, null);
        }
        mAdContent = view.findViewById(R.id.view_ad_view);
        mAdViewContainer = view.findViewById(R.id.view_ad_container);
        closeBtn = view.findViewById(R.id.close_btn);
        logoImageView = view.findViewById(R.id.ad_logo);

        addView(view);
        // initData starts the load, so adId must be resolved first.
        getAdId();
        initData();
        // Because the load is asynchronous, the container stays hidden until renderAd makes it
        // visible after a successful load.
        mAdViewContainer.setVisibility(GONE);
    }

    /**
     * 代码实例化
     */
    public NativeBanner(Context context, Activity activity,
                        String id, int location,
                        AdListener adListener) {
        // Same as the constructor above with no XML attributes.
        this(context, activity, null, id, location, adListener);
    }

    /**
     * The ad id depends on both id and location. It must be resolved before loadAd, or the feed
     * is created with the empty default.
     */
    public void getAdId() {
        adId = ChannelTool.getADID(id, location);
    }

    private void initData() {
        loadAd();
    }

    /**
     * Each call builds a fresh MMAdFeed, replacing any earlier one. onCreate runs before load, and
     * results come back through the callbacks below.
     */
    public void loadAd() {
        mmAdFeed = new MMAdFeed(mActivity.getApplication(), adId);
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
                // A null or empty list counts as a failure, and neither onAdReady nor a render
                // happens. Only the first ad of a non-empty list is used.
                if (mmFeedAd == null || mmFeedAd.size() == 0) {
                    adListener.onAdFailed("adlist is null");
                    return;
                }
                onReadyListener();
                renderAd(mmFeedAd.get(0));
            }

            @Override
            public void onFeedAdLoadError(MMAdError errorInfo) {
                MLog.e("Admodel", "nativeBanner fail 1");
                // Load errors go both to the listener and, with the error code, to
                // AdModel.upLogProgressGame.
                adListener.onAdFailed("error code:" + errorInfo.errorCode);
                AdModel.upLogProgressGame("SDK_NATIVE_BANNER", "ERROR CODE:" + errorInfo.errorCode);
            }
        });
    }

    private void renderAd(MMFeedAd mmFeedAd) {
        List<View> mCTAViewList = new ArrayList<>();
        // mAdContent is the only view passed as a click target.
        mCTAViewList.add(mAdContent);
        List<View> mCloseViewList = new ArrayList<>();
        // No SDK close view is supplied: the list holds one null entry and the close layout is
        // 0x0. Closing goes through closeBtn further down.
        mCloseViewList.add(null);
        final FrameLayout.LayoutParams mAdCloseLayout = new FrameLayout.LayoutParams(0, 0);
        mAdViewContainer.setVisibility(VISIBLE);
        mmFeedAd.registerView(getContext(), mAdViewContainer, mAdContent, mCTAViewList,
                mCloseViewList, mAdCloseLayout, new MMFeedAd.FeedAdInteractionListener() {
                    @Override
                    public void onAdShown(MMFeedAd mmFeedAd) {
                        MLog.e("Admodel", "nativeBanner onAdShown");
                        adListener.onAdShow();
                    }

                    @Override
                    public void onAdClicked(MMFeedAd mmFeedAd) {
                        MLog.e("Admodel", "nativeBanner onAdClicked");
                        adListener.onAdClick();
                        // After a click the banner hides itself, and the listener hears only
                        // onAdClick, not onAdClosed.
                        mAdViewContainer.setVisibility(GONE);
                    }

                    @Override
                    public void onAdError(MMFeedAd mmFeedAd, MMAdError mmAdError) {
                        MLog.e("Admodel", "nativeBanner fail 2");
                        adListener.onAdFailed(mmAdError.errorCode + ",errmessage" + mmAdError.errorMessage);
                        mAdViewContainer.setVisibility(GONE);
                        AdModel.upLogProgressGame("SDK_NATIVE_BANNER", "ERROR CODE:" + mmAdError.errorCode);
                    }
                }, null);

        closeBtn.setVisibility(VISIBLE);
        logoImageView.setVisibility(VISIBLE);

        //设置广告title
        if (mmFeedAd.getTitle() != null && mmFeedAd.getTitle() != "" && mmFeedAd.getTitle().trim().length() != 0) {
            ((TextView) view.findViewById(R.id.view_title)).setText(mmFeedAd.getTitle());
            view.findViewById(R.id.view_title).setSelected(true);
            ((TextView) view.findViewById(R.id.view_title)).setEllipsize(TextUtils.TruncateAt.MARQUEE);
            ((TextView) view.findViewById(R.id.view_title)).setMarqueeRepeatLimit(-1);
            view.findViewById(R.id.view_title).setFocusable(true);
        } else {
            ((TextView) view.findViewById(R.id.view_title)).setText(R.string.ad_title);
        }

        //设置广告内容
        if (mmFeedAd.getDescription() != null && mmFeedAd.getDescription() != "" && mmFeedAd.getDescription().trim().length() != 0) {
            ((TextView) view.findViewById(R.id.view_desc)).setText(mmFeedAd.getDescription());
            view.findViewById(R.id.view_desc).setSelected(true);
            ((TextView) view.findViewById(R.id.view_desc)).setEllipsize(TextUtils.TruncateAt.MARQUEE);
            ((TextView) view.findViewById(R.id.view_desc)).setMarqueeRepeatLimit(-1);
            view.findViewById(R.id.view_desc).setFocusable(true);
        } else {
            ((TextView) view.findViewById(R.id.view_desc)).setText(R.string.ad_content);
            view.findViewById(R.id.view_desc).setSelected(true);
            ((TextView) view.findViewById(R.id.view_desc)).setEllipsize(TextUtils.TruncateAt.MARQUEE);
            ((TextView) view.findViewById(R.id.view_desc)).setMarqueeRepeatLimit(-1);
            view.findViewById(R.id.view_desc).setFocusable(true);
        }


        //异步加载广告图
        ImageView imageView = view.findViewById(R.id.view_icon);
        // The icon is preferred, and the first list image is the fallback. Only the fallback
        // branch forces the view visible. With neither, the view keeps its layout state and the
        // case is just logged.
        if (mmFeedAd.getIcon() != null) {
            Glide.with(mActivity).load(mmFeedAd.getIcon().getUrl()).into(imageView);
        } else if (mmFeedAd.getImageList().size() > 0) {
            Glide.with(mActivity).load(mmFeedAd.getImageList().get(0).getUrl()).into(imageView);
            imageView.setVisibility(VISIBLE);
        } else {
            MLog.e("Admodel", "nativeBanner 返回的图片资源为空");
        }

        // Re-set on each render; it reports onAdClosed and hides the container.
        closeBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                adListener.onAdClosed();
                mAdViewContainer.setVisibility(GONE);
            }
        });

    }

    /**
     * Forwards straight to the listener without changing any view.
     */
    public void closeListener() {
        adListener.onAdClosed();
    }

    public void showListener() {
        adListener.onAdShow();
    }

    public void onClickListener() {
        adListener.onAdClick();
    }

    public void onReadyListener() {
        adListener.onAdReady();
    }

    /**
     * Hides the banner and reports it as closed. destroyAd2 only hides it.
     */
    public void destroyAd() {
        mAdViewContainer.setVisibility(GONE);
        closeListener();
    }

    public void destroyAd2() {
        mAdViewContainer.setVisibility(GONE);
    }
}
