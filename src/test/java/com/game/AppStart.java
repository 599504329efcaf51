/*
 * Walks the app's launch chain inside one Robolectric run. Each pass resolves the current intent
 * to an activity class, builds that activity through resume, lets ten seconds of fake main-looper
 * time pass so that delayed work can start the next screen, and then takes the intent the activity
 * started. The loop stops when nothing more is started or a UnityPlayerActivity has been built.
 * Afterwards, only a dialog that is still showing has its visible texts printed.
 */
package com.game;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The app's start under Robolectric, its host here (not a test; README): launches the launcher
 * activity as a device would, follows the screens it opens into the game, and prints the app's
 * log and the texts of the dialog on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        // Sends android.util.Log output to the console, so the app's log lines print between the
        // "== start" lines.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the first activity is built, so each screen's checks find both
        // permissions already granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        // Because activity starts as null, the instanceof test fails on the first pass. A null
        // intent ends the walk at a screen that started nothing.
        while (intent != null && !(activity instanceof UnityPlayerActivity)) {
            // Resolving through the package manager covers both kinds of intent seen here:
            // explicit component intents and action-only intents such as the game's. If nothing
            // resolves, resolveActivity returns null and this line throws.
            String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
            System.out.println("== start " + name);
            activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
            // Ten seconds covers the countdowns the splash tests use, which run five seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            // This removes the intent from the shadow's queue. If a screen starts more than one
            // activity, only the first is followed.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        // This is the latest dialog from the whole run, so it may belong to an earlier screen. The
        // isShowing check drops one that was dismissed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== on screen:");
            printTexts(dialog.getWindow().getDecorView());
        }
    }

    /**
     * Prints each visible TextView depth-first. Button extends TextView, so button labels print
     * too. An invisible or gone view hides its whole subtree.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
