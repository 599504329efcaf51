/*
 * Checks AdModel's splash routing for an open, a second and a closed ad point, and the exact lines
 * its SDK start and report calls log.
 */
package torsavan.sns.com.admodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import torsavan.sns.com.admodel.nativead.NativeAdActivity;
import torsavan.sns.com.admodel.upLogUtil.ErrorCode;

@RunWith(RobolectricTestRunner.class)
public class AdModelTest {
    /**
     * JUnit makes a new test instance per test, so each test gets a fresh Activity with an empty
     * queue of started intents.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static boolean logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.equals(msg));
    }

    @Test
    public void splashOfAnOpenAdPointStartsItsFirstSlot() {
        // Trace for 103: its switch is "1", slot 0 maps to channel 43, so NativeAdActivity starts
        // with ID "103" and LOCATION 0. For 132, slot 0 maps to 14, so SplashActivity starts.
        AdModel.doKaipingAD("103", activity);
        Intent nativeSplash = shadowOf(activity).getNextStartedActivity();
        assertEquals(NativeAdActivity.class.getName(), nativeSplash.getComponent().getClassName());
        assertEquals("103", nativeSplash.getStringExtra("ID"));
        assertEquals(0, nativeSplash.getIntExtra("LOCATION", -1));
        assertTrue(logged(ErrorCode.GAMEADLOG, ErrorCode.AD_ISOPEN + "103"));

        AdModel.doKaipingAD("132", activity);
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // For 999, hasAd is not "1", so only the AD_ISCLOSE line is written and nothing starts.
        AdModel.doKaipingAD("999", activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(logged(ErrorCode.GAMEADLOG, ErrorCode.AD_ISCLOSE + "999"));
    }

    /**
     * upLogAD joins its four arguments into one GAMEADLOG line. upLogProgressGame uses its key as
     * the log tag.
     */
    @Test
    public void adSdkStartAndReportsAreLogged() {
        AdModel.initAdSdk(activity, "app", "name");
        assertTrue(logged("MMAdSdk", "init appId=app appName=name"));
        AdModel.upLogAD("ad", "103", "0", "1");
        assertTrue(logged(ErrorCode.GAMEADLOG, "adId=ad,id=103,columnId=0,type=1"));
        AdModel.upLogProgressGame("SDK_NATIVE_BANNER", "ERROR CODE:204");
        assertTrue(logged("SDK_NATIVE_BANNER", "ERROR CODE:204"));
    }
}
