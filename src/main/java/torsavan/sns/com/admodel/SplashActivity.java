/*
 * Shows a full-screen splash ad through MMAdSplash, then either tries the next ad slot for the
 * same ID or opens the game activity. onCreate reads the ID, LOCATION and ISCOCOS extras, resolves
 * the position with getAdId and loads the ad. The dismiss, skip, error and click callbacks call
 * toNextActivity, and onResume may call it too. toNextActivity is gated by mCanJump, which onPause
 * clears and onResume sets, and by over, which records that an ad was shown.
 */
package torsavan.sns.com.admodel;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import torsavan.sns.com.admodel.nativead.NativeAdActivity;
import torsavan.sns.com.admodel.upLogUtil.ErrorCode;
import torsavan.sns.com.admodel.upLogUtil.UpLogTool;

public class SplashActivity extends Activity {

    private static final String TAG = "Admodel SplashActivity";
    /**
     * Static, like id, location and _activity, so these values outlive an instance; a fallback
     * SplashActivity started by toNextActivity overwrites them in its own onCreate.
     */
    private static String POSITION_ID = "";
    /**
     * Default ad group; only a non-empty ID extra replaces it, so an empty extra keeps whatever
     * value an earlier instance left in this static field.
     */
    private static String id = "103";
    private ViewGroup mContainer;
    /**
     * Index into the slot list of id; each fallback hop adds one.
     */
    private static int location = 0;
    /**
     * Intent action of the activity opened when the ad flow ends; ISCOCOS can switch it to the
     * logo activity, and it is passed on to fallback splash instances.
     */
    private String activityName = "com.sns.game.main.UnityPlayerActivity";
    /**
     * Navigation gate: toNextActivity navigates only while this is true, and otherwise just sets
     * it.
     */
    private boolean mCanJump = false;
    /**
     * Set once an ad has shown; from then on toNextActivity skips the remaining fallback slots and
     * goes straight to the game path.
     */
    private boolean over = false;
    /**
     * Static reference to the current instance, used to start and finish activities from the
     * callbacks.
     */
    private static Activity _activity;
    private static final String columnId = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashad);
        SplashActivity._activity = this;

        // 获取到intent传送过来的ID
        Intent intent = getIntent();
        String idExtra = intent.getStringExtra("ID");
        String isCocos = intent.getStringExtra("ISCOCOS");

        if (!TextUtils.isEmpty(idExtra)) {
            id = idExtra;
        }
        // A missing LOCATION starts at the first slot, 0.
        location = intent.getIntExtra("LOCATION", 0);

        // Only an exact match changes the target; any other value, including null, keeps the
        // default.
        if (isCocos != null && isCocos.equals("com.sns.game.main.logoActivity"))
            activityName = "com.sns.game.main.logoActivity";

        mContainer = findViewById(R.id.splash_ad_container);

        // Must run after id and location are set, because the MMAdSplash below is built from the
        // POSITION_ID it resolves.
        getAdId();

        MMAdSplash mmAdSplash = new MMAdSplash(_activity, POSITION_ID);
        mmAdSplash.onCreate();

        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        // Image and view sizes follow the screen orientation: 1080 wide by 1920 high in portrait,
        // swapped in landscape.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            adConfig.imageHeight = 1920;
            adConfig.imageWidth = 1080;
            adConfig.viewHeight = 1920;
            adConfig.viewWidth = 1080;
        } else {
            adConfig.imageHeight = 1080;
            adConfig.imageWidth = 1920;
            adConfig.viewHeight = 1080;
            adConfig.viewWidth = 1920;
        }
        adConfig.splashAdTimeOut = 1000;
        adConfig.setSplashActivity(_activity);
        adConfig.setSplashContainer(mContainer);
        adConfig.sloganColor = Color.WHITE;

        // The ad is drawn into mContainer; every callback reports a code to AdModel.upLogAD with
        // the position, id and columnId.
        mmAdSplash.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdPresent");
                AdModel.upLogAD(POSITION_ID, id, columnId, "0");
                AdModel.upLogAD(POSITION_ID, id, columnId, "4");
                // Marks the ad as shown so a later toNextActivity does not try the next fallback
                // slot.
                over = true;
            }

            @Override
            public void onAdDismissed() {
                Log.d(TAG, "onAdDismissed");
                AdModel.upLogAD(POSITION_ID, id, columnId, "2");
                toNextActivity();
            }

            @Override
            public void onAdSkip() {
                Log.d(TAG, "onAdDismissed");
                AdModel.upLogAD(POSITION_ID, id, columnId, "2");
                toNextActivity();
            }

            @Override
            public void onError(MMAdError mmAdError) {
                Log.e(TAG, "ad fail message : " + mmAdError.errorCode);
                AdModel.upLogAD(POSITION_ID, id, columnId, "3");
                UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_SHOW_SPLASH_FAIL + mmAdError.errorCode);
                // Opening the gate first makes this call navigate at once, so a failure moves on
                // instead of only arming the gate.
                mCanJump = true;
                toNextActivity();
            }

            @Override
            public void onAdClicked() {
                Log.d(TAG, "onAdClick");
                AdModel.upLogAD(POSITION_ID, id, columnId, "1");
                toNextActivity();
            }

        });
    }

    /**
     * If the gate is closed this only opens it, so the next call or the next onResume navigates.
     * If no ad was shown and another slot remains, it advances location and opens the activity for
     * that slot's channel. Otherwise it finishes, opening activityName only when AdModel.isInit()
     * is false and id is "103". Example: with three slots and location 1, a failed ad moves to
     * slot 2; at slot 2 the test 3 < 3 fails and the game path runs.
     */
    private void toNextActivity() {
        if (mCanJump) {
            int adsLength = ChannelTool.getAdsLength(id);
            if (location + 1 < adsLength && !over) {
                location = location + 1;
                int channelName = ChannelTool.getChannelName(id, location);
                // Channel 14 reopens this splash activity and channel 43 opens the native splash,
                // each with the new location; any other channel ends the flow the same way as the
                // else branch.
                switch (channelName) {
                    case 14:
                        Intent splash = new Intent(this, SplashActivity.class);
                        splash.putExtra("ID", id);
                        splash.putExtra("LOCATION", location);
                        splash.putExtra("ISCOCOS", activityName);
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
                    default:
                        Intent intent = new Intent(activityName);
                        intent.setPackage(getPackageName());
                        if (!AdModel.isInit() && id.equals("103"))
                            _activity.startActivity(intent);
                        _activity.finish();
                        break;
                }
            } else {

                Intent intent = new Intent(activityName);
                intent.setPackage(getPackageName());
                if (!AdModel.isInit() && id.equals("103"))
                    _activity.startActivity(intent);
                _activity.finish();
            }
        } else {
            mCanJump = true;
        }
    }


    /**
     * Resolves POSITION_ID from the static id and location and reports the start of a splash
     * attempt.
     */
    public void getAdId() {
        POSITION_ID = ChannelTool.getADID(id, location);
        Log.d(TAG, "获取到的广告id" + POSITION_ID);
        UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.IS_START_SHOW_SPLASH + POSITION_ID);
    }


    @Override
    protected void onDestroy() {
        // Any exception thrown by the superclass teardown is swallowed.
        try {
            super.onDestroy();
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // True here means a callback tried to navigate while the activity was paused or not yet
        // resumed, so that deferred navigation runs now.
        if (mCanJump) {

            toNextActivity();
        }
        mCanJump = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closing the gate in the background defers any callback's navigation until onResume.
        mCanJump = false;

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
