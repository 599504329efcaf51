package com.xiaomi.gamecenter.sdk;

/** Stand-in: the answer of the channel's exit dialog. */
public interface OnExitListner {
    void onExit(int code);
}
