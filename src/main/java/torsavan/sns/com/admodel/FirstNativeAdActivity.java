/*
 * Shows one native feed ad as a full-screen splash, then moves on to the next configured ad slot
 * or to the game screen. onCreate picks a portrait or landscape layout, reads the point id and
 * slot index from the intent, and resolves the slot's ad unit and channel through ChannelTool. On
 * API 23 and above it asks for READ_PHONE_STATE first, and either answer leads to loadAD. A loaded
 * ad is registered on the inflated view, its first image is drawn with Picasso, and a five-second
 * countdown starts. Countdown end, the skip label, load errors and an empty image list all end in
 * next(). next() is gated by canJump, which onPause clears and onResume re-arms, so navigation
 * that arrives while the screen is hidden waits until it returns.
 */
package torsavan.sns.com.admodel;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.support.v4.app.ActivityCompat;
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

import torsavan.sns.com.admodel.upLogUtil.ErrorCode;
import torsavan.sns.com.admodel.upLogUtil.UpLogTool;

public class FirstNativeAdActivity extends Activity {
    /**
     * Same object as this, kept so inner listeners can pass the activity to the ad SDK and to
     * startActivity.
     */
    private Activity _activity;
    private Handler handler;
    TextView adlogo,timerad;
    static  String TAG = "FirstNativeAdActivity.class";
    ImageView adChildren,adChildren2,adChildren3;
    View adView ;//  广告布局
    /**
     * Point id used for every ChannelTool lookup. An "ID" extra replaces it. next() opens the game
     * screen at the end of the chain only when it is still "103".
     */
    private  String id = "103";
    /**
     * Index of the current slot within the point's slot list. It comes from the "LOCATION" extra
     * and defaults to 0.
     */
    private int location = 0;
    /**
     * Set once the ad reports it was shown. next() then stops walking the remaining slots.
     */
    private boolean over = false;
    private String adId = "";
    private static int channelName;//渠道号
    private String columnId = "0";
    /**
     * Navigation gate for next(). When it is false, a call to next() only sets it to true.
     * onResume then performs the deferred navigation.
     */
    public  boolean canJump = false;
    private  String mKaiPingID="";
    private MMAdFeed mmAdFeed;
    private LinearLayout mllContent;
    /**
     * Used as an intent action, with setPackage limiting resolution to this app. onCreate swaps it
     * for the Cocos entry screen when AdModel says so.
     */
    private String activityName = "com.sns.game.main.UnityPlayerActivity";

    // 点击请求到广告的位置
    private int mRawX;
    private int mRawY;

    /**
     * Records the raw screen position of each finger lift. The event still goes through normal
     * dispatch, because the super result is returned unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                mRawX = (int) ev.getRawX();
                mRawY = (int) ev.getRawY();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _activity = this;
        setContentView(R.layout.splash);
        if(AdModel.isCocosGame()){
            activityName = "com.sns.game.main.logoActivity";
        }
        mllContent = findViewById(R.id.splash_layout);
        // Only the portrait layout has the second and third image views. In landscape adChildren2
        // and adChildren3 stay null, and renderAd checks for that.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.i("admodel nativeActivity","当前为竖屏");

            adView = LayoutInflater.from(_activity).inflate(R.layout.activity_splash_shu, null);
            adChildren = adView.findViewById(R.id.ll_content);
            adChildren2 = adView.findViewById(R.id.ll_content2);
            adChildren3 = adView.findViewById(R.id.ll_content3);

            timerad = adView.findViewById(R.id.timer_ad);
            adlogo = adView.findViewById(R.id.adlogo);

        } else {
            Log.i("admodel nativeActivity","当前为横屏");

            adView = LayoutInflater.from(_activity).inflate(R.layout.activity_splash_landscape, null);
            adChildren = adView.findViewById(R.id.ll_content);
            timerad = adView.findViewById(R.id.timer_ad);
            adlogo = adView.findViewById(R.id.adlogo);
        }
        // next() starts this screen again for a later slot, with the ad point and slot as extras.
        Intent intent = getIntent();
        String idExtra = intent.getStringExtra("ID");
        if (!TextUtils.isEmpty(idExtra)) {
            id = idExtra;
        }
        location = intent.getIntExtra("LOCATION", 0);
        getAdid();
        // Runtime permissions exist only from API 23. Older devices load the ad directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission();
        }else{
            loadAD();
        }

    }

    /**
     * Resolves the ad unit id and channel for the current location and logs the start of the
     * native splash with that id. It must run before loadAD, which builds the feed from adId.
     */
    private void  getAdid(){
        adId = ChannelTool.getADID(id,location);
        channelName = ChannelTool.getChannelName(id,location);
        MLog.i("yswadmodel","xybNativeAdActivity adId = "+ adId);
        UpLogTool.upLog(ErrorCode.GAMEADLOG,ErrorCode.IS_START_SHOW_NATIVE_SPLASH+ adId);

    }
    /**
     * Creates the feed loader from the application context and calls onCreate before load. It then
     * asks for a single ad with 240 × 240 images. The listener routes success to onReadyListener
     * plus renderAd, and errors to onFailedListener.
     */
    public void loadAD() {
        mmAdFeed = new MMAdFeed(getApplication(), adId);
        mmAdFeed.onCreate();

        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.imageWidth = 240;
        mmAdConfig.imageHeight = 240;
        mmAdConfig.adCount = 1;
        mmAdFeed.load(mmAdConfig, new MMAdFeed.FeedAdListener() {

            @Override
            public void onFeedAdLoaded(List<MMFeedAd> ads) {

                // An empty or null list is handled as a load failure, so the chain moves on to the
                // next slot.
                if ( ads == null || ads.size() == 0) {
                    onFailedListener("ad list is null");
                    return;
                }
                onReadyListener();
                renderAd(ads.get(0));
            }

            @Override
            public void onFeedAdLoadError(MMAdError error) {
                MLog.e("Admodel","nativeSplash fail 1");

                String nativeMsg = "error code:" + error.errorCode;
                onFailedListener(nativeMsg);
            }
        });
    }



    /**
     * Adds the whole inflated ad layout to the splash container and registers it with the SDK,
     * with the layout as the only clickable view. The SDK callbacks then feed the click, show and
     * error handlers below.
     */
    private void renderAd(MMFeedAd feedAd) {
        List<View> clickViews = new ArrayList<>();
        clickViews.add(adView);

        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(null);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                0, 0);

        mllContent.setVisibility(View.VISIBLE);
        mllContent.addView(adView);

        feedAd.registerView(_activity, mllContent, adView, clickViews, creativeViews,
                layoutParams, new MMFeedAd.FeedAdInteractionListener() {
                    @Override
                    public void onAdClicked(MMFeedAd ad) {
                        onClickListener();
                    }

                    @Override
                    public void onAdShown(MMFeedAd ad) {
                        showListener();
                    }

                    @Override
                    public void onAdError(MMFeedAd ad, MMAdError error) {
                        String nativeMsg = "error code:" + error.errorCode;
                        onFailedListener(nativeMsg);
                    }
                }, null);


        //加载广告素材时需要注意素材是否为空
        if(feedAd.getImageList().size() > 0){
            Picasso.with(this).load(feedAd.getImageList().get(0).getUrl()).noFade().fit().into(adChildren);

            // Both extra image views exist only in portrait, so in landscape only the first image
            // view is filled.
            if (!(adChildren2 == null || adChildren3 == null)){
                Picasso.with(this).load(feedAd.getImageList().get(0).getUrl()).noFade().into(adChildren2);
                Picasso.with(this).load(feedAd.getImageList().get(0).getUrl()).noFade().fit().into(adChildren3);
            }
        } else {
            MLog.e("Admodel","nativeSplash 返回的图片资源为空");
            canJump = true;
            next();
            return;
        }
        adlogo.setVisibility(View.VISIBLE);
        timerad.setVisibility(View.VISIBLE);
        DownTimer();
    }
    /**
     * The message's what field is the number of seconds left. Sending 5 starts a chain of delayed
     * messages 4, 3, 2, 1, 0, one second apart, and each one updates the "跳过 Ns" label. At 0 no
     * further message is queued and next() is called, about five seconds after the first tick.
     * Thread.sleep runs on the calling thread, which delays the first tick by half a second.
     */
    public  void DownTimer(){
        handler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                String daojishi = "跳过 "+String.valueOf(msg.what) + "s";
                timerad.setText(daojishi);
                if (msg.what > 0){
                    sendEmptyMessageDelayed(msg.what - 1 , 1000);
                }
                if (msg.what == 0){
                    next();
                }
                // The skip listener is set again on every tick. Tapping the label goes through
                // closeListener to next().
                timerad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        closeListener();
                    }
                });
            }

        };
        try {
            Thread.sleep(500);
        }catch (InterruptedException e){
            e.printStackTrace();
        }
        handler.sendEmptyMessage(5);
    }

    /**
     * 开屏广告被关闭
     */

    public  void closeListener(){
        MLog.i("yswadmodel","xybNativeAdActivity onClose");
        AdModel.upLogAD(adId,id,columnId,"2");
        UpLogTool.upLog(ErrorCode.GAMEADLOG,ErrorCode.IS_SHOW_NATIVE_SPLASH_CLOSE);
        next();
    }
    /**
     * 开屏广告展示成功
     */
    public  void showListener(){
        MLog.i("yswadmodel","xybNativeAdActivity onShow");
        AdModel.upLogAD(adId,id,columnId,"0");
        UpLogTool.upLog(ErrorCode.GAMEADLOG,ErrorCode.IS_SHOW_NATIVE_SPLASH);
        over = true;
    }
    /**
     * 开屏广告被点击
     */
    public void onClickListener(){
        canJump = true;
        AdModel.upLogAD(adId,id,columnId,"1");
        UpLogTool.upLog(ErrorCode.GAMEADLOG,ErrorCode.IS_SHOW_NATIVE_SPLASH_CLICK);
    }
    /**
     * 开屏广告加载失败
     */
    public  void onFailedListener(String errorMsg){
        MLog.i("yswadmodel","xybNativeAdActivity onNoAD:"+ errorMsg);
        AdModel.upLogAD(adId,id,columnId,"3");
        canJump = true;
        next();
    }
    /**
     * 开屏广告加载成功
     */
    public  void onReadyListener(){
        MLog.i("yswadmodel","xybNativeAdActivity onReady");
        AdModel.upLogAD(adId,id,columnId,"4");
    }
    /**
     * Example: location 0, three slots and no ad shown. location becomes 1, and that slot's
     * channel picks the next screen: 2 opens SplashActivity with the id, slot and target screen,
     * 11 reopens this activity, and anything else opens the game screen. With one slot, or once
     * over is set, 0 + 1 < 1 fails. This screen then finishes, and it starts the game only if
     * AdModel is not initialised and the id is "103".
     */
    public void next(){
        if(canJump){
            int length = ChannelTool.getAdsLength(id);
            if (location + 1 < length && !over){
                location = location + 1;
                int channelName = ChannelTool.getChannelName(id,location);
                switch (channelName){
                    case 2:
                        Intent splash = new Intent(_activity,SplashActivity.class);
                        splash.putExtra("ID", id);
                        splash.putExtra("LOCATION", location);
                        splash.putExtra("ISCOCOS", activityName);
                        _activity.startActivity(splash);
                        _activity.finish();

                        break;
                    case 11:
                        Intent nativeopen = new Intent(this,FirstNativeAdActivity.class);
                        nativeopen.putExtra("ID",id);
                        nativeopen.putExtra("LOCATION",location);
                        _activity.startActivity(nativeopen);
                        _activity.finish();
                        break;
                    default:
                        Intent intent = new Intent(activityName);
                        intent.setPackage(getPackageName());
                        _activity.startActivity(intent);
                        _activity.finish();
                        break;
                }
            }else {
                Intent intent = new Intent(activityName);
                ////获取包名
                intent.setPackage(getPackageName());
                if (!AdModel.isInit() && id.equals("103")) {
                    _activity.startActivity(intent);
                }
                _activity.finish();
            }
        }else {
            canJump = true;
        }
    }


    /**
     * The first resume finds canJump false and only arms it. Later, canJump is true only if next()
     * ran while the screen was paused and was deferred, so that navigation happens now.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(canJump){
            next();
        }
        canJump = true;
    }
    /**
     * Clearing the gate makes a countdown end or failure that arrives while hidden wait for
     * onResume instead of switching screens in the background.
     */
    @Override
    public void onPause() {
        super.onPause();
        canJump = false;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
    //屏蔽返回键
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
    private static final int PERMISSIONS_REQUEST = 1024;
    /**
     * Checks only READ_PHONE_STATE. If it is already granted the ad loads at once. Otherwise
     * loading waits for onRequestPermissionsResult.
     */
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList();
        if (ActivityCompat.checkSelfPermission(_activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (lackedPermission.size() == 0) {
            loadAD();
        } else {
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            requestPermissions(requestPermissions, PERMISSIONS_REQUEST);
        }
    }
    /**
     * An empty results array counts as all granted, because the loop finds nothing denied.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Both branches call loadAD, so the ad loads whether or not the permission was granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_REQUEST && hasAllPermissionsGranted(grantResults)) {
            loadAD();
        } else {
            loadAD();
        }
    }


}
