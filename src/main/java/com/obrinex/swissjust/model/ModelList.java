package com.obrinex.swissjust.model;

/**
 * Choice shown in a list dialog: a numeric id and its display name.
 */
public class ModelList {

    private int id;

    private String name;

    public ModelList(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
