package torsavan.sns.com.admodel;

import android.app.Activity;
import android.content.Intent;

import com.xiaomi.ad.mediation.MMAdSdk;

import torsavan.sns.com.admodel.nativead.NativeAdActivity;
import torsavan.sns.com.admodel.upLogUtil.ErrorCode;
import torsavan.sns.com.admodel.upLogUtil.UpLogTool;

/**
 * Entry point of the ad module. Creating it marks the module initialised, after which the splash
 * screens no longer start the game themselves but return to the screen below them.
 */
public class AdModel {
    /** Intent action of the game's activity. */
    public static String GameActivityName = "com.sns.game.main.UnityPlayerActivity";
    /**
     * Static, so one AdModel created anywhere marks the whole process as initialised. Nothing in
     * this class sets it back to false.
     */
    private static boolean isInit = false;

    public AdModel(Activity activity) {
        isInit = true;
    }

    public static boolean isInit() {
        return isInit;
    }

    /** This module is built into a Unity game, so the Cocos logo activity is never the target. */
    public static boolean isCocosGame() {
        return false;
    }

    public static void initAdSdk(Activity activity, String appId, String appName) {
        MMAdSdk.init(activity.getApplicationContext(), appId, appName);
    }

    /**
     * Shows the splash ad of ad point id when its switch is open: slot 0 decides the screen, 14 the
     * splash ad, 43 the native splash.
     */
    public static void doKaipingAD(String id, Activity activity) {
        // Any value other than "1" counts as closed. Only that case logs the closed line.
        if (!ChannelTool.hasAd(id).equals("1")) {
            UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.AD_ISCLOSE + id);
            return;
        }
        UpLogTool.upLog(ErrorCode.GAMEADLOG, ErrorCode.AD_ISOPEN + id);
        Intent intent;
        // Only slot 0 is read. Channel 14 opens the splash ad and 43 the native splash. Any other
        // number starts nothing, after the open line was already logged.
        switch (ChannelTool.getChannelName(id, 0)) {
            case 14:
                intent = new Intent(activity, SplashActivity.class);
                break;
            case 43:
                intent = new Intent(activity, NativeAdActivity.class);
                break;
            default:
                return;
        }
        intent.putExtra("ID", id);
        // LOCATION 0 is the first slot. The splash screens move on to the next slot when their ad
        // fails.
        intent.putExtra("LOCATION", 0);
        activity.startActivity(intent);
    }

    /** type: 0 shown, 1 clicked, 2 closed, 3 failed, 4 ready. */
    public static void upLogAD(String adId, String id, String columnId, String type) {
        UpLogTool.upLog(ErrorCode.GAMEADLOG, "adId=" + adId + ",id=" + id + ",columnId=" + columnId + ",type=" + type);
    }

    public static void upLogProgressGame(String key, String value) {
        UpLogTool.upLog(key, value);
    }
}
