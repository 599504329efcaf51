package com.xstargame.sdk;

/**
 * Replacement for the publisher SDK's holder of the agreement texts (user agreement, privacy
 * policy), filled by {@link OkHttpUtils}.
 */
public class StringBean {
    private static final StringBean SINGLETON = new StringBean();
    private volatile String yhxy = "";
    private volatile String yszc = "";

    public static StringBean getSingleton() {
        return SINGLETON;
    }

    public String getYhxy() {
        return yhxy;
    }

    public void setYhxy(String yhxy) {
        this.yhxy = yhxy;
    }

    public String getYszc() {
        return yszc;
    }

    public void setYszc(String yszc) {
        this.yszc = yszc;
    }
}
