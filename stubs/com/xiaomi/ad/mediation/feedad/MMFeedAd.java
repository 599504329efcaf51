package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdError;

import java.util.List;

/**
 * Stand-in for one native ad of the ad service: its texts and images, and the views that show it.
 */
public class MMFeedAd {
    private final String title;
    private final String description;
    private final MMAdImage icon;
    private final List<MMAdImage> images;

    public MMFeedAd(String title, String description, MMAdImage icon, List<MMAdImage> images) {
        this.title = title;
        this.description = description;
        this.icon = icon;
        this.images = images;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public MMAdImage getIcon() {
        return icon;
    }

    public List<MMAdImage> getImageList() {
        return images;
    }

    /** A tap on a click view is the ad's click; registering shows the ad. */
    public void registerView(Context context, ViewGroup container, View adView, List<View> clickViews,
                             List<View> closeViews, FrameLayout.LayoutParams closeParams,
                             final FeedAdInteractionListener listener, Object videoListener) {
        for (View view : clickViews) {
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClicked(MMFeedAd.this);
                    }
                });
            }
        }
        listener.onAdShown(this);
    }

    public interface FeedAdInteractionListener {
        void onAdClicked(MMFeedAd ad);

        void onAdShown(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);
    }
}
