/*
 * Wraps a game-center SDK (MiCommplatform) in a lazily created singleton, so an activity can
 * initialise it, report lifecycle and privacy consent, log the user in and handle exit. Init must
 * run before getInstance, which throws otherwise. After that, initSdk registers the app
 * credentials and the other methods forward to MiCommplatform.getInstance(). Login and exit
 * results arrive later in listeners that only log, except the exit listener, which can end the
 * process.
 */
package pay.com.sns.myapplication;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.List;

/**
 * SDK单例模式
 */
public class ChannelUtil {

    /**
     * Volatile so that the double-checked locking in Init hands other threads a fully constructed
     * instance.
     */
    private static volatile ChannelUtil sInstance;

    public static final String TAG = "YSWPAYUTIL";

    public static void Init(){
        if (sInstance == null) {
            synchronized (ChannelUtil.class) {
                if (sInstance == null) {
                    // The second null check inside the lock stops two threads that both passed the
                    // first check from each creating an instance, and repeated Init calls do
                    // nothing.
                    sInstance = new ChannelUtil();
                }
            }
        }
    }

    public static ChannelUtil getInstance() {
        if (sInstance == null) {
            // There is no lazy creation here, so a call before Init fails at once.
            throw new IllegalStateException("YSW Please call ChannelUtil.Init () in application onCreate() FIRST");
        }
        return sInstance;
    }

    /**
     * 初始化SDK
     * @param application Context
     * @param appId AppID
     * @param appKey AppKey
     */
    public final void initSdk(Context application,String appId,String appKey) {
        //小米SDK的信息实体
        MiAppInfo miAppInfo = new MiAppInfo();
        miAppInfo.setAppId(appId);
        miAppInfo.setAppKey(appKey);
        // Both init callbacks are empty, so the init result code is neither checked nor passed on,
        // and callers get no signal when initialisation finishes.
        MiCommplatform.Init(application, miAppInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(List<String> nsList, int code) {
            }

            @Override
            public void onMiSplashEnd() {
            }
        });
    }

    /**
     * 游戏执行了Activity的onCreate方法处理接口
     */
    public final void doCreate(Activity activity) {

        //activity不能为空
        if (activity == null) {
            // Only validation happens: a null activity throws, and otherwise the method does
            // nothing.
            throw new IllegalStateException("activity can not be null");
        }

    }

    /**
     * 游戏执行Activity的onDestroy方法处理
     */
    public final void doDestroy() {
        MiCommplatform.getInstance().onMainActivityDestory();
    }

    /**
     * 用户同意隐私协议后调用
     */
    public final void doUserAgreed(Activity activity) {
        MiCommplatform.getInstance().onUserAgreed(activity);
    }

    /**
     * 登陆
     */
    public final void login(Activity activity) {
        MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo miAccountInfo) {
                //登陆回调
                switch (code) {
                    case 0:
                        //登陆成功
                        miAccountInfo.getUid();
                        Log.i(TAG, "登陆成功");
                        break;
                    case -12:
                        Log.i(TAG, "取消登录");
                        //登陆取消
                        break;
                    case -18006:
                        Log.i(TAG, "登录操作正在进行中");
                        //登陆正在进行
                        break;
                    case -102:
                        Log.i(TAG, "登陆失败");
                        //登陆失败
                        break;
                    // Any code other than the four listed cases is logged as a failure.
                    default:
                        Log.i(TAG, "登陆失败default");
                        //登陆失败
                        break;
                }
            }
        });

    }

    /**
     * 退出
     */
    public final void doExit(final Activity activity) {

        MiCommplatform.getInstance().miAppExit(activity, new OnExitListner() {
            @Override
            public void onExit(int code) {
                Log.i(TAG,"退出接口执行了:" + code);

                // Only code 10001 ends the game: the activity is finished, then System.exit(0)
                // stops the process. Any other code just logs and leaves the app running.
                if (code == 10001) {
                    //这里退出游戏
                    activity.finish();
                    System.exit(0);
                }
            }
        });

    }
}
