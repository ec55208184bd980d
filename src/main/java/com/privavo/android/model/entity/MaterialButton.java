package com.privavo.android.model.entity;

import java.io.Serializable;

/**
 * The config's "materialButton" object; the app reads none of its members.
 */
public class MaterialButton implements Serializable {

    /**
     * It has no fields, so Gson takes none of the object's members.
     */
    private static final long serialVersionUID = 1L;
}
