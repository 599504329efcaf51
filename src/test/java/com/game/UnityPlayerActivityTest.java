/*
 * Drives UnityPlayerActivity through permissions, network broadcasts, the back key, the exit
 * dialog and the pause/resume cycle. It reads results from shadows and from log lines.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;

import com.xstargame.sdk.ChannelTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import torsavan.sns.com.admodel.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static UnityPlayerActivity start() {
        return Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    /**
     * Messages to the game are logged under "UnityPlayer" as "...(message)". Matching on "(103)"
     * keeps, for example, "(1103)" from counting.
     */
    private static long sent(String message) {
        return ShadowLog.getLogsForTag("UnityPlayer").stream().filter(l -> l.msg.endsWith("(" + message + ")")).count();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The request uses code 100 and asks for storage, then phone. A second getPerms before any
     * answer reuses the same request. After a result arrives, even with both denied, a new request
     * is made.
     */
    @Test
    public void permissionsAreAskedOnceUntilAnswered() {
        UnityPlayerActivity activity = start();
        activity.getPerms();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE),
                Arrays.asList(request.requestedPermissions));
        activity.getPerms();
        assertSame(request, shadowOf(activity).getLastRequestedPermission());

        activity.onRequestPermissionsResult(100, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        activity.getPerms();
        assertNotSame(request, shadowOf(activity).getLastRequestedPermission());
    }

    /**
     * The permission set depends on ChannelTool.AppId. With 9488 only the phone permission is
     * asked. With 9489 getPerms asks nothing, but getMiPerms asks with code 100. Once both
     * permissions are granted, nothing is asked.
     */
    @Test
    public void permissionsFollowTheAppId() {
        ChannelTool.AppId = "9488";
        UnityPlayerActivity noStorage = start();
        noStorage.getPerms();
        assertEquals(Collections.singletonList(Manifest.permission.READ_PHONE_STATE),
                Arrays.asList(shadowOf(noStorage).getLastRequestedPermission().requestedPermissions));

        ChannelTool.AppId = "9489";
        UnityPlayerActivity mi = start();
        mi.getPerms();
        assertNull(shadowOf(mi).getLastRequestedPermission());
        mi.getMiPerms();
        assertEquals(100, shadowOf(mi).getLastRequestedPermission().requestCode);

        ChannelTool.AppId = "YOUR_APP_ID";
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        UnityPlayerActivity granted = start();
        granted.getPerms();
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }

    /**
     * The first broadcast arrives while a network is active and shows no toast. Only after the
     * active network is set to null does the toast appear.
     */
    @Test
    public void networkLossShowsAToast() {
        start();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(0, ShadowToast.shownToastCount());

        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals("没有连接网络", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Back opens the exit alert. Its negative button keeps the activity and writes exactly one
     * YSWPAYUTIL line ending ":10003".
     */
    @Test
    public void backAsksTheChannelAndCancelKeepsTheGame() {
        UnityPlayerActivity activity = start();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());
        assertEquals(1, ShadowLog.getLogsForTag("YSWPAYUTIL").stream().filter(l -> l.msg.endsWith(":10003")).count());

        // changeTimeRepeat gives a repeat count of 1. The latest alert is still the same object,
        // so a held key opens no second dialog.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent.changeTimeRepeat(back, back.getEventTime(), 1));
        assertSame(exit, ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * exit(true) shows the game's own dialog. Its message switches to English while
     * ChannelTool.isOverseas is true.
     */
    @Test
    public void ownExitDialogSpeaksTheRegionsLanguage() {
        UnityPlayerActivity activity = start();
        activity.exit(true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出游戏?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());

        ChannelTool.isOverseas = true;
        activity.exit(true);
        assertEquals("Confirmed exit?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ChannelTool.isOverseas = false;
    }

    /**
     * With isDoKP set, two pause/resume cycles send "103" only once.
     */
    @Test
    public void unityHearsOfTheSplashAndOfTheReturnFromBackground() {
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        UnityPlayerActivity.isDoKP = true;
        controller.pause().resume();
        controller.pause().resume();
        assertEquals(1, sent("103"));

        // Before any process list is set, a stop/restart does not send "151".
        controller.pause().stop().restart().resume();
        assertEquals(0, sent("151"));

        // Putting the app's own process at IMPORTANCE_CACHED makes the next restart count as a
        // return from background. It sends "151" once and, after 500 ms, starts SplashActivity for
        // ad point 132.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getApplicationInfo().processName, 1, new String[]{app.getPackageName()});
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
        controller.pause().stop().restart().resume();
        assertEquals(1, sent("151"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent splash = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("132", splash.getStringExtra("ID"));
    }
}
