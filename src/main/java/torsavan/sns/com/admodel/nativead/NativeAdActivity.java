/*
 * Shows a native feed ad as a splash screen. It loads one ad for the slot given by the ID and
 * LOCATION extras, draws the ad's first image into an orientation-specific layout and runs a
 * five-second skip countdown. Load failures, an empty image list, the countdown's end and the skip
 * button all lead to next(). next() either tries the next slot for the same ID or opens the game
 * activity. canJump and over gate that step the way mCanJump and over do in SplashActivity.
 */
package torsavan.sns.com.admodel.nativead;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import torsavan.sns.com.admodel.SplashActivity;
import torsavan.sns.com.admodel.upLogUtil.ErrorCode;
import torsavan.sns.com.admodel.upLogUtil.UpLogTool;

public class NativeAdActivity extends Activity {
    static String TAG = "NativeSplashActivity.class";
    private LinearLayout mllContent;
    private Activity _activity;
    View adView;
    ImageView adChildren, adChildren2, adChildren3;
    TextView timerad, adlogo;
    /**
     * Ad group and slot index, read from the intent extras in onCreate and passed on when next()
     * launches a fallback.
     */
    private String id = "0";
    private int location = 0;
    /**
     * Set by showListener; once true, next() skips the remaining slots.
     */
    private boolean over = false;
    private String adId = "";
    private String columnId = "0";

    /**
     * Navigation gate for next(): cleared in onPause, set in onResume, by a click, or by any
     * failure.
     */
    public boolean canJump = false;
    private String mKaiPingID = "";
    private Handler handler;
    private MMAdFeed mmAdFeed;
    private int mRawX;
    private int mRawY;
    /**
     * Channel of the current slot, set in getAdid.
     */
    private static int channelName;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            mRawX = (int) ev.getRawX();
            mRawY = (int) ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this._activity = this;
        setContentView(R.layout.splash);
        mllContent = findViewById(R.id.splash_layout);

        // The portrait layout has three image views; the landscape branch binds only ll_content,
        // leaving adChildren2 and adChildren3 null, which renderAd checks.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.i("admodel nativeActivity", "当前为竖屏");
            adView = LayoutInflater.from(_activity).inflate(
                    R.layout.activity_splash_shu, null);
            adChildren = adView.findViewById(R.id.ll_content);
            adChildren2 = adView.findViewById(R.id.ll_content2);
            adChildren3 = adView.findViewById(R.id.ll_content3);
            timerad = adView.findViewById(R.id.timer_ad);
            adlogo = adView.findViewById(R.id.adlogo);
        } else {
            Log.i("admodel nativeActivity", "当前为横屏");
            adView = LayoutInflater.from(_activity).inflate(
                    R.layout.activity_splash_landscape, null);

            adChildren = adView.findViewById(R.id.ll_content);
            timerad = adView.findViewById(R.id.timer_ad);
            adlogo = adView.findViewById(R.id.adlogo);
        }

        Intent intent = getIntent();
        // Only a non-empty value replaces the default "0".
        String idExtra = intent.getStringExtra("ID");
        if (!TextUtils.isEmpty(idExtra)) {
            id = idExtra;
        }
        location = intent.getIntExtra("LOCATION", 0);
        // getAdid must run first because loadAD builds the feed from adId.
        getAdid();
        loadAD();
    }

    private void getAdid() {
        adId = ChannelTool.getADID(id, location);
        channelName = ChannelTool.getChannelName(id, location);
        MLog.i("yswadmodel", "xybNativeAdActivity adId = " + adId);
        UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_START_SHOW_NATIVE_SPLASH + adId);

    }

    /**
     * Requests one ad at 240 by 240. A non-empty result is reported ready and its first entry
     * rendered; an empty or null list, or a load error, goes through onFailedListener to the next
     * slot.
     */
    public void loadAD() {
        mmAdFeed = new MMAdFeed(getApplication(), adId);
        mmAdFeed.onCreate();
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageWidth = 240;
        adConfig.imageHeight = 240;
        adConfig.adCount = 1;
        mmAdFeed.load(adConfig, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoaded(List<MMFeedAd> ads) {
                if (ads != null && ads.size() != 0) {
                    onReadyListener();
                    renderAd(ads.get(0));
                } else {
                    onFailedListener("ad list is null");
                }

            }

            @Override
            public void onFeedAdLoadError(MMAdError error) {
                MLog.e("Admodel", "nativeSplash fail 1");
                onFailedListener("error code:" + error.errorCode);
            }
        });
    }


    private void renderAd(final MMFeedAd ad) {
        // The whole inflated ad view is the click target; the creative list holds a single null
        // entry, and the layout params are 0 by 0.
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(adView);

        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(null);

        FrameLayout.LayoutParams layoutParamsAd = new FrameLayout.LayoutParams(0, 0);

        // The ad view is attached to the container before registerView receives both.
        mllContent.setVisibility(View.VISIBLE);
        mllContent.addView(adView);

        ad.registerView(_activity, mllContent, adView, clickViewList, creativeViewList, layoutParamsAd, new MMFeedAd.FeedAdInteractionListener() {
            @Override
            public void onAdShown(MMFeedAd mmFeedAd) {
                showListener();
            }

            @Override
            public void onAdClicked(MMFeedAd mmFeedAd) {
                onClickListener();
            }

            @Override
            public void onAdError(MMFeedAd mmFeedAd, MMAdError error) {
                onFailedListener("error code:" + error.errorCode);
            }
        }, null);

        // The first image URL is loaded into every image view present: one in landscape, three in
        // portrait.
        if (ad.getImageList().size() > 0) {
            Picasso.with(this)
                    .load(ad.getImageList().get(0).getUrl())
                    .noFade()
                    .fit()
                    .into(adChildren);

            if (adChildren2 != null && adChildren3 != null) {
                Picasso.with(this)
                        .load(ad.getImageList().get(0).getUrl())
                        .noFade()
                        .fit()
                        .into(adChildren2);

                Picasso.with(this)
                        .load(ad.getImageList().get(0).getUrl())
                        .noFade()
                        .fit()
                        .into(adChildren3);
            }
        } else {
            // With no image there is nothing to show, so the gate is opened and next() moves on;
            // returning skips the logo and the countdown.
            MLog.e("Admodel", "nativeSplash 返回的图片资源为空");
            canJump = true;
            next();
            return;
        }

        adlogo.setVisibility(View.VISIBLE);

        timerad.setVisibility(View.VISIBLE);
        DownTimer();
    }

    /**
     * Counts down on the main looper. Each message's what value is the seconds left: it is shown
     * in the skip label and re-sent as what minus 1 one second later. After the calling thread
     * sleeps 500 ms, messages 5, 4, 3, 2, 1 and 0 arrive about a second apart, and 0 calls next().
     * The skip click listener is set again on every tick and calls closeListener.
     */
    public void DownTimer() {
        handler = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                timerad.setText("跳过 " + msg.what + "s");
                if (msg.what > 0) {
                    sendEmptyMessageDelayed(msg.what - 1, 1000);
                }
                if (msg.what == 0) {
                    next();
                }
                timerad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeListener();
                    }
                });
            }
        };
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();

        }
        handler.sendEmptyMessage(5);
    }

    /**
     * The skip button reports the close and moves on through next(), which still obeys the canJump
     * gate.
     */
    public void closeListener() {
        MLog.i("yswadmodel", "xybNativeAdActivity onClose");
        AdModel.upLogAD(adId, id, columnId, "2");
        UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_NATIVE_SPLASH_CLOSE);
        next();
    }

    /**
     * Marks the ad as shown, so next() goes to the game path instead of a fallback slot.
     */
    public void showListener() {
        MLog.i("yswadmodel", "xybNativeAdActivity onShow");
        AdModel.upLogAD(adId, id, columnId, "0");
        UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_NATIVE_SPLASH);
        over = true;
    }

    /**
     * A click does not navigate by itself; it only opens the gate for the next call to next().
     */
    public void onClickListener() {
        canJump = true;
        AdModel.upLogAD(adId, id, columnId, "1");
        UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_NATIVE_SPLASH_CLICK);
    }

    /**
     * Every failure path forces the gate open, so next() navigates at once.
     */
    public void onFailedListener(String msg) {
        MLog.i("yswadmodel", "xybNativeAdActivity onNoAD:" + msg);
        AdModel.upLogAD(adId, id, columnId, "3");
        canJump = true;
        next();
    }

    public void onReadyListener() {
        MLog.i("yswadmodel", "xybNativeAdActivity onReady");
        AdModel.upLogAD(adId, id, columnId, "4");
    }

    /**
     * Same decision as SplashActivity's toNextActivity: a closed gate is only opened, a shown ad
     * or an exhausted list ends on the game path, and otherwise location advances to the next
     * slot. Example: with two slots at location 0 and no ad shown, 1 < 2, so slot 1's channel is
     * opened.
     */
    public void next() {

        if (canJump) {
            int adsLength = ChannelTool.getAdsLength(id);
            if (location + 1 < adsLength && !over) {
                location = location + 1;
                int channelName = ChannelTool.getChannelName(id, location);
                switch (channelName) {
                    // Channel 14 opens SplashActivity without an ISCOCOS extra, so it targets its
                    // default activity; channel 43 reopens this activity.
                    case 14:
                        Intent splash = new Intent(this, SplashActivity.class);
                        splash.putExtra("ID", id);
                        splash.putExtra("LOCATION", location);
                        _activity.startActivity(splash);
                        _activity.finish();
                        break;

                    case 43:
                        Intent nativeSplash = new Intent(this, NativeAdActivity.class);
                        nativeSplash.putExtra("ID", id);
                        nativeSplash.putExtra("LOCATION", location);
                        _activity.startActivity(nativeSplash);
                        _activity.finish();
                        break;
                    // Unlike the end-of-list branch, an unknown channel opens the game activity
                    // with no further check.
                    default:
                        Intent intent = new Intent(AdModel.GameActivityName);
                        intent.setPackage(getPackageName());
                        _activity.startActivity(intent);
                        _activity.finish();
                        break;
                }
            } else {
                Intent intent = new Intent(AdModel.GameActivityName);
                intent.setPackage(getPackageName());
                // At the end of the list the game starts only when AdModel.isInit() is false and
                // id is "103"; this activity finishes either way.
                if (!AdModel.isInit() && id.equals("103"))
                    _activity.startActivity(intent);

                _activity.finish();
            }
        } else {
            canJump = true;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // True here means next() was called while the activity was paused, so the deferred
        // navigation runs now.
        if (canJump) {
            next();
        }
        canJump = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Defers any navigation triggered in the background until onResume.
        canJump = false;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping pending countdown messages keeps a destroyed activity from reaching next().
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is consumed, so back cannot close the splash.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
