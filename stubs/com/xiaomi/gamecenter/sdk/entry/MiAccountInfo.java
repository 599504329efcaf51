package com.xiaomi.gamecenter.sdk.entry;

/** Stand-in: the signed-in channel account. */
public class MiAccountInfo {
    private final String uid;

    public MiAccountInfo(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
