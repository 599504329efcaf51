/*
 * Checks FirstNativeAdActivity. It renders a served feed ad, counts down from five seconds, then
 * starts the game and finishes. A later LOCATION loads that slot's id.
 */
package torsavan.sns.com.admodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdSdk;
import com.xiaomi.ad.mediation.feedad.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FirstNativeAdActivityTest {
    /**
     * Runs before each test, so the splash finds the phone permission already granted.
     */
    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * The image URI points at a file that does not exist, so layout must still succeed without a
     * loaded bitmap.
     */
    private static MMFeedAd ad() {
        return new MMFeedAd("title", "description", null,
                Collections.singletonList(new MMAdImage("file:///missing.png")));
    }

    @Test
    public void rendersTheAdCountsDownThenOpensTheGame() {
        // With no intent extras, the activity loads ad point 103's slot 0. It is therefore served
        // under "native_splash_103".
        MMAdSdk.serve("native_splash_103", ad());
        FirstNativeAdActivity activity = Robolectric.buildActivity(FirstNativeAdActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A positive height shows the content was laid out. No activity has started yet, so the
        // countdown is still running.
        assertTrue(activity.findViewById(R.id.ll_content).getHeight() > 0);
        TextView timer = activity.findViewById(R.id.timer_ad);
        assertEquals(View.VISIBLE, timer.getVisibility());
        assertEquals("跳过 5s", timer.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // After six seconds of fake time, the timer has reached 0s, the game's action has been
        // started, and the activity is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("跳过 0s", timer.getText().toString());
        assertEquals(AdModel.GameActivityName, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
    }

    /**
     * LOCATION 1 reads ChannelTool's slot 1 id, "splash_103". The ad is served only there, so a
     * visible timer proves that slot was loaded.
     */
    @Test
    public void aLaterSlotLoadsTheAdOfThatSlot() {
        MMAdSdk.serve("splash_103", ad());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FirstNativeAdActivity.class)
                .putExtra("ID", "103").putExtra("LOCATION", 1);
        FirstNativeAdActivity activity = Robolectric.buildActivity(FirstNativeAdActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.timer_ad).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
