package com.privavo.android.model.entity;

/**
 * How to open a link: browse 0 fetches its material directly, otherwise the in-app browser opens
 * url with the user agent uag; ladder 1 means the site is abroad.
 */
public class UrlEntity {

    private String url;
    private String uag;
    /**
     * An int, not a boolean: 0 fetches the material directly and any other value opens the
     * browser.
     */
    private int browse;
    private int ladder;

    public String getUrl() {
        return url;
    }

    public String getUag() {
        return uag;
    }

    public int getBrowse() {
        return browse;
    }

    public int getLadder() {
        return ladder;
    }
}
