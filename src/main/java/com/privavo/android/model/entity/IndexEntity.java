/*
 * Holds the shortcut list that Gson reads from the "demo" array inside the config's index object.
 */
package com.privavo.android.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The home screen's shortcuts.
 */
public class IndexEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<AccessEntry> demo;

    public List<AccessEntry> getDemo() {
        return demo;
    }
}
