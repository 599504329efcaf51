package com.xiaomi.ad.mediation.splashad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdSdk;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.List;

/**
 * Stand-in for the ad service's splash ad: puts the ad put up for its position id into the splash
 * container, reports the show, a tap as a click, and the dismissal when its time is up.
 */
public class MMAdSplash {
    /** How long a splash ad stays on screen. */
    public static final long SHOW_MILLIS = 5000;
    private final Activity activity;
    private final String positionId;

    public MMAdSplash(Activity activity, String positionId) {
        this.activity = activity;
        this.positionId = positionId;
    }

    public void onCreate() {
    }

    public void load(final MMAdConfig config, final SplashAdInteractionListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<MMFeedAd> ads = MMAdSdk.take(positionId);
                if (ads == null || ads.isEmpty()) {
                    listener.onError(MMAdSdk.noFill(positionId));
                    return;
                }
                TextView view = new TextView(activity);
                view.setText(ads.get(0).getTitle());
                view.setTextColor(config.sloganColor);
                view.setBackgroundColor(Color.rgb(13, 71, 161));
                view.setGravity(Gravity.CENTER);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClicked();
                    }
                });
                config.getSplashContainer().addView(view, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onAdShow();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdDismissed();
                    }
                }, SHOW_MILLIS);
            }
        });
    }

    public interface SplashAdInteractionListener {
        void onAdShow();

        void onAdDismissed();

        void onAdSkip();

        void onError(MMAdError error);

        void onAdClicked();
    }
}
