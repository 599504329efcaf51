package com.xiaomi.ad.mediation.feedad;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdSdk;

import java.util.List;

/**
 * Stand-in for the ad service's native ad request: answers later on the main thread with the ads
 * put up for its position id, or with an error when there are none.
 */
public class MMAdFeed {
    private final String positionId;

    public MMAdFeed(Application application, String positionId) {
        this.positionId = positionId;
    }

    public void onCreate() {
    }

    public void load(final MMAdConfig config, final FeedAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<MMFeedAd> ads = MMAdSdk.take(positionId);
                if (ads == null) {
                    listener.onFeedAdLoadError(MMAdSdk.noFill(positionId));
                } else {
                    listener.onFeedAdLoaded(ads.subList(0, Math.min(ads.size(), config.adCount)));
                }
            }
        });
    }

    public interface FeedAdListener {
        void onFeedAdLoaded(List<MMFeedAd> ads);

        void onFeedAdLoadError(MMAdError error);
    }
}
