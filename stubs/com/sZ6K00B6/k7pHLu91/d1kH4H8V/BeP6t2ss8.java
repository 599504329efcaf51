package com.sZ6K00B6.k7pHLu91.d1kH4H8V;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Stand-in for the publisher SDK's network receiver (name as given): reports -1 (none), 0 (mobile)
 * or 1 (Wi-Fi) to its {@link NetEvent} on each connectivity change.
 */
public class BeP6t2ss8 extends BroadcastReceiver {
    private final NetEvent netEvent;

    public BeP6t2ss8(NetEvent netEvent) {
        this.netEvent = netEvent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        int state;
        if (info == null || !info.isConnected()) {
            state = -1;
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            state = 1;
        } else {
            state = 0;
        }
        if (netEvent != null) {
            netEvent.onNetChange(state);
        }
    }

    public interface NetEvent {
        void onNetChange(int netMobile);
    }
}
