package com.privavo.android.model.entity;

import java.io.Serializable;

/**
 * The tutorial link, and whether the home screen shows its button.
 */
public class CourseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String link;
    /**
     * Gson leaves it false when the key is absent, so the tutorial button stays hidden.
     */
    private boolean showlink;

    public String getLink() {
        return link;
    }

    public boolean getShowlink() {
        return showlink;
    }
}
