package com.obrinex.swissjust.model.messages;

import java.util.List;

/**
 * Place below the first level (a city or a neighbourhood). list holds the next level and may be
 * null.
 */
public class ListItem {

    private String name;

    private List<ListItem> list;

    public String getName() {
        return name;
    }

    public List<ListItem> getList() {
        return list;
    }
}
