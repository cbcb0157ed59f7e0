package com.obrinex.swissjust.model.messages;

import java.util.List;

/**
 * First-level place (e.g. a province) with its second-level places, which may be null.
 */
public class TreeItem {

    private String name;

    private List<ListItem> list;

    public String getName() {
        return name;
    }

    public List<ListItem> getList() {
        return list;
    }
}
