package com.obrinex.swissjust.model;

import java.io.Serializable;

/**
 * Country choice: an ISO code as id (e.g. "AR") and its display name. Stored as JSON
 * {"id","name"} in the preferences.
 */
public class ModelList2 implements Serializable {

    private String id;

    private String name;

    public ModelList2(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The display name, which list adapters show.
     */
    @Override
    public String toString() {
        return name;
    }
}
