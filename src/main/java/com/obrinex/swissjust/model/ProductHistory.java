/*
 * Wraps a list of product history entries; the list starts empty, and setItems replaces the list
 * object itself.
 */
package com.obrinex.swissjust.model;

import java.util.ArrayList;

public class ProductHistory {

    private ArrayList<ProductHistoryItem> items = new ArrayList<>();

    public ArrayList<ProductHistoryItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<ProductHistoryItem> items) {
        this.items = items;
    }
}
