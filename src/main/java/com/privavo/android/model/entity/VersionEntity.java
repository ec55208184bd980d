package com.privavo.android.model.entity;

/**
 * The latest release: its version code and the URL of its APK.
 */
public class VersionEntity {

    /**
     * A version code, the same kind of number as AppInformationUtils.getVersionCode, not a version
     * name.
     */
    private int number;
    private String url;

    public int getNumber() {
        return number;
    }

    public String getUrl() {
        return url;
    }
}
