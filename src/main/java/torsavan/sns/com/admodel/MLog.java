package torsavan.sns.com.admodel;

import android.util.Log;

/**
 * The module's log: error and info lines under a tag.
 */
public class MLog {
    /**
     * Tests read these lines back by tag through ShadowLog.
     */
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
