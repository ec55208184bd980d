package com.privavo.android.model.entity;

import java.io.Serializable;

/**
 * One home shortcut: an icon containing "R.mipmap" means the bundled icon at its position,
 * anything else is an image URL.
 */
public class AccessEntry implements Serializable {

    /**
     * Kept at 1 so stored copies of the config still deserialize after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    private String title;
    private String icon;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }
}
