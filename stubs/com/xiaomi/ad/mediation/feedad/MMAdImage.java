package com.xiaomi.ad.mediation.feedad;

/**
 * Stand-in for an ad's image: where it is.
 */
public class MMAdImage {
    private final String url;

    public MMAdImage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
