/*
 * Holds the list of recent search entries, which starts empty, together with a fixed Spanish
 * heading for showing them.
 */
package com.obrinex.swissjust.model;

import java.util.ArrayList;

public class SearchHistory {

    public final static String TITLE_HISTORY = "Búsquedas recientes";

    private ArrayList<SearchHistoryItem> items = new ArrayList<>();

    public ArrayList<SearchHistoryItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<SearchHistoryItem> items) {
        this.items = items;
    }
}
