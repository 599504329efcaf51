package com.sZ6K00B6.k7pHLu91.d1kH4H8V;

import android.app.Activity;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

import com.xstargame.sdk.ChannelTool;

/**
 * Stand-in for the publisher SDK's hub (name as given): watches the network while the game is in
 * front, tells which ad points have ad sources, and logs the game's session.
 */
public class Ia67M6cq0 {
    private static final String TAG = "Ia67M6cq0";
    private static BeP6t2ss8.NetEvent netEvent;
    private static BeP6t2ss8 receiver;

    public static void setNetEvent(BeP6t2ss8.NetEvent event) {
        netEvent = event;
    }

    public static void onResume(Activity activity) {
        receiver = new BeP6t2ss8(netEvent);
        activity.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void onPause(Activity activity) {
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public static void onStart() {
        Log.i(TAG, "onStart");
    }

    public static void onStop() {
        Log.i(TAG, "onStop");
    }

    public static void SDKExit(Activity activity) {
        Log.i(TAG, "SDKExit");
    }

    public static boolean isAdSp(String id) {
        return ChannelTool.getAdsLength(id) > 0;
    }
}
