/*
 * Starts FirstNativeAdActivity with no ad served and expects it to start the game's action within
 * one second of fake time. It then builds UnityPlayerActivity from that action-only intent to
 * check the game accepts it.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import torsavan.sns.com.admodel.FirstNativeAdActivity;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherWithNoAdOpensTheGame() {
        // This permission is granted first, so the splash does not stop to ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        FirstNativeAdActivity splash = Robolectric.buildActivity(FirstNativeAdActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals("com.sns.game.main.UnityPlayerActivity", next.getAction());
        Robolectric.buildActivity(UnityPlayerActivity.class, next).setup();
    }
}
