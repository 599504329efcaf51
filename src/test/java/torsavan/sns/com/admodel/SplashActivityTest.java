/*
 * Checks SplashActivity as it moves through ad point 103's slots. A failed load hands off to the
 * next slot, and after the last slot it opens the game. A shown ad ends in the game when
 * dismissed, and a click waits until the user returns.
 */
package torsavan.sns.com.admodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdSdk;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;

import torsavan.sns.com.admodel.nativead.NativeAdActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Ad point 103 has three slots, so LOCATION runs 0 to 2.
     */
    private static Intent intent(int location) {
        return new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("ID", "103").putExtra("LOCATION", location);
    }

    private static ActivityController<SplashActivity> start(int location) {
        return Robolectric.buildActivity(SplashActivity.class, intent(location)).setup();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Nothing is served, so every load fails. Location 0 passes LOCATION 1 and the ISCOCOS extra
     * on to a new SplashActivity. Location 1 hands slot 2 (channel 43) to NativeAdActivity.
     * Location 2 is the last slot and opens the game.
     */
    @Test
    public void anErrorMovesToTheNextSlot() {
        String logo = "com.sns.game.main.logoActivity";
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class, intent(0).putExtra("ISCOCOS", logo)).setup().get();
        idle();
        Intent splash = shadowOf(first).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals(1, splash.getIntExtra("LOCATION", 0));
        assertEquals(logo, splash.getStringExtra("ISCOCOS"));

        SplashActivity activity = start(1).get();
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NativeAdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("LOCATION", 0));
        assertTrue(activity.isFinishing());

        SplashActivity last = start(2).get();
        idle();
        assertEquals(AdModel.GameActivityName, shadowOf(last).getNextStartedActivity().getAction());
        assertTrue(last.isFinishing());
    }

    /**
     * The served ad becomes the container's only child. The activity stays until five seconds
     * pass, then opens the game.
     */
    @Test
    public void aShownAdEndsInTheGameWhenDismissed() {
        MMAdSdk.serve("native_splash_103", new MMFeedAd("splash", null, null, Collections.emptyList()));
        SplashActivity activity = start(0).get();
        idle();
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.splash_ad_container)).getChildCount());
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(AdModel.GameActivityName, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
    }

    /**
     * Clicking while paused does not finish the activity. Finishing waits for the resume that
     * follows the click.
     */
    @Test
    public void aClickWaitsForTheReturn() {
        MMAdSdk.serve("native_splash_103", new MMFeedAd("splash", null, null, Collections.emptyList()));
        ActivityController<SplashActivity> controller = start(0);
        idle();
        controller.pause();
        ((ViewGroup) controller.get().findViewById(R.id.splash_ad_container)).getChildAt(0).performClick();
        assertFalse(controller.get().isFinishing());
        controller.resume();
        assertTrue(controller.get().isFinishing());
    }
}
