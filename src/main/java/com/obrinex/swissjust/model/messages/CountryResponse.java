package com.obrinex.swissjust.model.messages;

import java.util.List;

/**
 * A country's place structure: up to three level labels (e.g. province, city, neighbourhood;
 * any may be empty) and the tree of first-level places.
 */
public class CountryResponse {

    private String levelOne;

    private String levelTwo;

    private String levelThree;

    private List<TreeItem> tree;

    public String getLevelOne() {
        return levelOne;
    }

    public String getLevelTwo() {
        return levelTwo;
    }

    public String getLevelThree() {
        return levelThree;
    }

    public List<TreeItem> getTree() {
        return tree;
    }
}
