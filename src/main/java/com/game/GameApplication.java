package com.game;

import android.app.Application;

import pay.com.sns.myapplication.ChannelUtil;

/**
 * The app's start: the channel layer is set up before any activity reaches it.
 */
public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Init must run first: getInstance throws IllegalStateException until it has, and a second
        // Init keeps the first instance.
        ChannelUtil.Init();
        ChannelUtil.getInstance().initSdk(this, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
    }
}
