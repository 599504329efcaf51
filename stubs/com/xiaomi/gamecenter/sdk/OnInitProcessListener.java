package com.xiaomi.gamecenter.sdk;

import java.util.List;

/** Stand-in: the end of the channel service's start-up. */
public interface OnInitProcessListener {
    void finishInitProcess(List<String> nsList, int code);

    void onMiSplashEnd();
}
