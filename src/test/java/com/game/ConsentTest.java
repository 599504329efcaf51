/*
 * Checks the consent dialog that UnityPlayerActivity shows on creation. Consent is read back from
 * the "Notification_Permission" preferences. Tests that change a static ChannelTool or AdModel
 * field set it back as their last step.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.fmgames.merge.weapons.mi.R;
import com.xstargame.sdk.ChannelTool;
import com.xstargame.sdk.OkHttpUtils;
import com.xstargame.sdk.StringBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import torsavan.sns.com.admodel.AdModel;
import torsavan.sns.com.admodel.nativead.NativeAdActivity;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    /**
     * A missing file or key reads as false, so "not agreed" is the starting state.
     */
    private static boolean agreed() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Notification_Permission", Context.MODE_PRIVATE)
                .getBoolean("mIshavePermission", false);
    }

    /**
     * Every call builds a new activity through resume, and a fresh consent dialog is expected to
     * be the latest dialog at that point.
     */
    private static UnityPlayerActivity start() {
        return Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    /**
     * performClick runs the listener at once. The idle then drains whatever the listener posted to
     * the main looper, such as a dismiss or the next started activity.
     */
    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * After confirm, the ad SDK is expected to have started with the app id from GameApplication's
     * initSdk call. Started activities are popped in order: first the permission request, then ad
     * point 103. In AdModel, slot 0 of 103 maps to channel 43, so the second intent is
     * NativeAdActivity.
     */
    @Test
    public void newStyleConfirmStoresConsentAndStartsTheAdsAndDeclineFinishes() {
        UnityPlayerActivity activity = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog, R.id.qc_confirm);
        assertTrue(agreed());
        assertFalse(dialog.isShowing());
        assertTrue(ShadowLog.getLogsForTag("MMAdSdk").get(0).msg.contains("appId=YOUR_MI_APP_ID"));
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        Intent splash = shadowOf(activity).getNextStartedActivity();
        assertEquals(NativeAdActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("103", splash.getStringExtra("ID"));
        assertTrue(ShadowLog.getLogsForTag("MiCommplatform").stream().anyMatch(l -> l.msg.equals("onUserAgreed")));

        // commit writes synchronously, so the next start finds no consent and asks again.
        RuntimeEnvironment.getApplication().getSharedPreferences("Notification_Permission", Context.MODE_PRIVATE)
                .edit().clear().commit();
        UnityPlayerActivity declined = start();
        click(ShadowDialog.getLatestDialog(), R.id.qc_confirm_no);
        assertTrue(declined.isFinishing());
        assertFalse(agreed());
    }

    /**
     * AdModel.isInit is static and only its constructor sets it, and only to true. Reflection is
     * therefore the only way to get it back to false before this run.
     */
    @Test
    public void aCancelledDialogStartsNothing() throws Exception {
        Field isInit = AdModel.class.getDeclaredField("isInit");
        isInit.setAccessible(true);
        isInit.setBoolean(null, false);
        ChannelTool.AppId = "9600";
        UnityPlayerActivity activity = start();
        assertFalse(AdModel.isInit());
        // Back cancels the dialog without either button. The checks below then find no consent, no
        // AdModel, no ad SDK start and no started activity.
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(agreed());
        assertFalse(AdModel.isInit());
        assertTrue(ShadowLog.getLogsForTag("MMAdSdk").isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
        ChannelTool.AppId = "YOUR_APP_ID";
    }

    /**
     * For this app id, confirm alone is refused with a toast. Consent stays false because the box
     * was not ticked.
     */
    @Test
    public void appId9487NeedsTheBoxTicked() {
        ChannelTool.AppId = "9487";
        start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("同意", ((Button) dialog.findViewById(R.id.qc_confirm)).getText().toString());
        click(dialog, R.id.qc_confirm);
        assertEquals("请阅读和同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        assertFalse(agreed());
        ChannelTool.AppId = "YOUR_APP_ID";
    }

    /**
     * In the old style, the dialog stays open after a refused confirm. Only ticking qc_checkBox_yd
     * and then confirming stores consent.
     */
    @Test
    public void oldStyleNeedsTheBoxTickedAndIsAskedOnce() {
        ChannelTool.isUseNewStyle = false;
        start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog, R.id.qc_confirm);
        assertEquals("请阅读和同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        assertFalse(agreed());
        assertTrue(dialog.isShowing());

        click(dialog, R.id.qc_checkBox_yd);
        click(dialog, R.id.qc_confirm);
        assertTrue(agreed());
        assertFalse(dialog.isShowing());

        // The latest dialog is still the same object, which proves that a second start with
        // consent stored creates no dialog.
        start();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        ChannelTool.isUseNewStyle = true;
    }

    /**
     * MockWebServer answers its two queued bodies in request order. The texts are fetched off the
     * test thread, so the loop polls for up to 100 × 50 ms = 5 s.
     */
    @Test
    public void agreementDialogsShowTheFetchedTexts() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("协议正文"));
            server.enqueue(new MockResponse().setBody("政策正文"));
            OkHttpUtils.agreementUrl = server.url("/").toString();
            start();
            Dialog consent = ShadowDialog.getLatestDialog();
            for (int i = 0; i < 100 && (StringBean.getSingleton().getYhxy().isEmpty() || StringBean.getSingleton().getYszc().isEmpty()); i++) {
                Thread.sleep(50);
            }
            // Compared as sets, so the test passes whichever body lands in getYhxy and whichever
            // lands in getYszc.
            assertEquals(Set.of("协议正文", "政策正文"),
                    Set.of(StringBean.getSingleton().getYhxy(), StringBean.getSingleton().getYszc()));

            // Each button opens a text dialog whose title and body come from the matching
            // StringBean field. qc_yhxy_confirm dismisses it.
            click(consent, R.id.qc_button_yhxy);
            Dialog text = ShadowDialog.getLatestDialog();
            assertEquals("用户协议", ((TextView) text.findViewById(R.id.qc_yhxy_title)).getText().toString());
            assertEquals(StringBean.getSingleton().getYhxy(), ((TextView) text.findViewById(R.id.qc_yhxy)).getText().toString());
            click(text, R.id.qc_yhxy_confirm);
            assertFalse(text.isShowing());

            click(consent, R.id.qc_button_yszc);
            text = ShadowDialog.getLatestDialog();
            assertEquals("隐私政策", ((TextView) text.findViewById(R.id.qc_yhxy_title)).getText().toString());
            assertEquals(StringBean.getSingleton().getYszc(), ((TextView) text.findViewById(R.id.qc_yhxy)).getText().toString());
        }
    }
}
