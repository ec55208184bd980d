package com.privavo.android.model.entity;

import java.util.List;

/**
 * The material behind a link.
 */
public class ContentInfoEntity {

    /**
     * May be null or empty; callers check both before use.
     */
    private List<MaterialEntity> content;

    public List<MaterialEntity> getContent() {
        return content;
    }
}
