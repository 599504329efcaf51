package com.xiaomi.ad.mediation;

import android.content.Context;
import android.util.Log;

import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the ad service: init logs the app it serves, and it serves only the ads that a
 * caller (a test, a try) has put into it for a position id, each once.
 */
public class MMAdSdk {
    private static final String TAG = "MMAdSdk";
    private static final Map<String, List<MMFeedAd>> ADS = new HashMap<>();

    public static void init(Context context, String appId, String appName) {
        Log.i(TAG, "init appId=" + appId + " appName=" + appName);
    }

    /** Puts ads up for one position id; none at all is an empty fill. */
    public static void serve(String positionId, MMFeedAd... ads) {
        ADS.put(positionId, new ArrayList<>(Arrays.asList(ads)));
    }

    /** The ads put up for the position id, or null when there are none. */
    public static List<MMFeedAd> take(String positionId) {
        return ADS.remove(positionId);
    }

    public static MMAdError noFill(String positionId) {
        return new MMAdError(MMAdError.NO_FILL, "no ad for position " + positionId);
    }
}
