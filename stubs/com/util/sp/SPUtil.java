package com.util.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the publisher SDK's preference helper: init opens the preference file it keeps.
 */
public class SPUtil {
    private static SharedPreferences preferences;
    private static boolean debug;

    public static void init(boolean isDebug, Context context) {
        debug = isDebug;
        preferences = context.getSharedPreferences("sp_util", Context.MODE_PRIVATE);
    }
}
