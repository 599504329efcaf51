/*
 * Checks the native banner and the full-screen native ad view under Robolectric, against ads put
 * up through MMAdSdk.serve. Each case serves an ad for a position id, builds a view, drains the
 * main looper, then asserts on visibility, the shown texts and the listener events in the order
 * they were recorded. The test serves native_splash_103 when the int argument is 0 and splash_103
 * when it is 1, and serves nothing for 2, which must fail. Missing or empty texts are expected to
 * fall back to the ad_title and ad_content strings.
 */
package torsavan.sns.com.admodel.nativead;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdSdk;
import com.xiaomi.ad.mediation.feedad.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import torsavan.sns.com.admodel.R;

@RunWith(RobolectricTestRunner.class)
public class NativeAdViewsTest {
    /**
     * setup() takes the activity through create, start and resume, so the views are built on a
     * live activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * JUnit makes a new instance for each test method, so every test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * One listener is shared by all views in a test, so the list keeps the order of events across
     * views.
     */
    private final AdListener listener = recorder(events);

    /**
     * Each callback becomes one string, so a whole run of callbacks can be compared with one
     * assertEquals, including the failure message.
     */
    private static AdListener recorder(final List<String> events) {
        return new AdListener() {
            public void onAdShow() { events.add("show"); }
            public void onAdClick() { events.add("click"); }
            public void onAdClosed() { events.add("closed"); }
            public void onAdFailed(String msg) { events.add("failed " + msg); }
            public void onAdReady() { events.add("ready"); }
        };
    }

    /**
     * The image path names a file that does not exist and there is no icon; only the texts change
     * between cases.
     */
    private static MMFeedAd ad(String title, String description) {
        return new MMFeedAd(title, description, null, Collections.singletonList(new MMAdImage("file:///missing.png")));
    }

    /**
     * Runs the tasks waiting on the main looper, so anything posted there has run before the next
     * assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The id must name a TextView, or the cast throws.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void bannerShowsTheAdAndHidesOnClickOrClose() {
        // The description is a single space, and the test expects ad_content in its place, so
        // blank text counts as missing.
        MMAdSdk.serve("native_splash_103", ad("标题", " "));
        NativeBanner banner = new NativeBanner(activity, activity, "103", 0, listener);
        idle();
        View container = banner.findViewById(R.id.view_ad_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals("标题", text(banner, R.id.view_title));
        assertEquals(activity.getString(R.string.ad_content), text(banner, R.id.view_desc));
        // A click on the ad view should record "click" and hide the container.
        banner.findViewById(R.id.view_ad_view).performClick();
        assertEquals(View.GONE, container.getVisibility());

        // A null title is expected to show ad_title instead.
        MMAdSdk.serve("splash_103", ad(null, "内容"));
        NativeBanner closed = new NativeBanner(activity, activity, "103", 1, listener);
        idle();
        assertEquals(activity.getString(R.string.ad_title), text(closed, R.id.view_title));
        assertEquals("内容", text(closed, R.id.view_desc));
        closed.findViewById(R.id.close_btn).performClick();
        assertEquals(View.GONE, closed.findViewById(R.id.view_ad_container).getVisibility());

        // Nothing is served for this view, and its expected failure carries 204, the stub's
        // MMAdError.NO_FILL.
        new NativeBanner(activity, activity, "103", 2, listener);
        idle();
        assertEquals(List.of("ready", "show", "click", "ready", "show", "closed", "failed error code:204"), events);
    }

    @Test
    public void screenShowsTheAdAndHidesOnClickOrClose() {
        // An empty title is expected to be replaced by ad_title.
        MMAdSdk.serve("native_splash_103", ad("", "内容"));
        NativeScreen2 screen = new NativeScreen2(activity, "103", 0, listener);
        idle();
        View container = screen.findViewById(R.id.native_video_view);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(activity.getString(R.string.ad_title), text(screen, R.id.ad_title_text));
        assertEquals("内容", text(screen, R.id.ad_content_text));

        // A second screen with its own listener leaves the first screen's callbacks with the first listener.
        List<String> others = new ArrayList<>();
        // A null description is expected to be replaced by ad_content.
        MMAdSdk.serve("splash_103", ad("标题", null));
        NativeScreen2 clicked = new NativeScreen2(activity, "103", 1, recorder(others));
        idle();
        assertEquals("标题", text(clicked, R.id.ad_title_text));
        assertEquals(activity.getString(R.string.ad_content), text(clicked, R.id.ad_content_text));
        screen.findViewById(R.id.native_close).performClick();
        assertEquals(View.GONE, container.getVisibility());
        clicked.findViewById(R.id.ad_view).performClick();
        assertEquals(View.GONE, clicked.findViewById(R.id.native_video_view).getVisibility());

        new NativeScreen2(activity, "103", 2, listener);
        idle();
        // The first listener gets the first screen's close and the third screen's failure, but not
        // the second screen's click.
        assertEquals(List.of("ready", "show", "closed", "failed error code:204"), events);
        assertEquals(List.of("ready", "show", "click"), others);
    }
}
