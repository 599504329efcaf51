/*
 * Checks NativeAdActivity for ad point 103. Skipping or letting the countdown run out opens the
 * game, and a load that returns no ads hands off to SplashActivity at the next slot.
 */
package torsavan.sns.com.admodel.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdSdk;
import com.xiaomi.ad.mediation.feedad.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

import torsavan.sns.com.admodel.AdModel;
import torsavan.sns.com.admodel.R;
import torsavan.sns.com.admodel.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class NativeAdActivityTest {
    /**
     * Serves zero or more ads under "native_splash_103", then idles so the load callback has run
     * before the test checks anything.
     */
    private static NativeAdActivity start(MMFeedAd... ads) {
        MMAdSdk.serve("native_splash_103", ads);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NativeAdActivity.class).putExtra("ID", "103");
        NativeAdActivity activity = Robolectric.buildActivity(NativeAdActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The image file does not exist, so rendering has to cope with a missing picture.
     */
    private static MMFeedAd ad() {
        return new MMFeedAd("title", "description", null, Collections.singletonList(new MMAdImage("file:///missing.png")));
    }

    /**
     * Tapping timer_ad skips straight to the game. Left alone, the activity is still open at 4 s
     * and is finishing by 6 s.
     */
    @Test
    public void skipTapAndCountdownEndOpenTheGame() {
        NativeAdActivity skipped = start(ad());
        assertFalse(skipped.isFinishing());
        skipped.findViewById(R.id.timer_ad).performClick();
        assertEquals(AdModel.GameActivityName, shadowOf(skipped).getNextStartedActivity().getAction());
        assertTrue(skipped.isFinishing());

        NativeAdActivity waited = start(ad());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(waited.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(waited.isFinishing());
    }

    /**
     * An empty ad list counts as a failed load. It starts SplashActivity with LOCATION 1 and
     * finishes.
     */
    @Test
    public void anEmptyAdListMovesToTheNextSlot() {
        NativeAdActivity activity = start();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("LOCATION", 0));
        assertTrue(activity.isFinishing());
    }
}
