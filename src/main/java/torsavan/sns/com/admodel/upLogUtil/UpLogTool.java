package torsavan.sns.com.admodel.upLogUtil;

import torsavan.sns.com.admodel.MLog;

/**
 * Writes the ad log: one line under its tag, usually {@link ErrorCode#GAMEADLOG}.
 */
public class UpLogTool {
    /**
     * Info-level local log only; this method sends nothing elsewhere.
     */
    public static void upLog(String tag, String msg) {
        MLog.i(tag, msg);
    }
}
