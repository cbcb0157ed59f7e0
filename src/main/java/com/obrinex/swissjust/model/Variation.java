package com.obrinex.swissjust.model;

/**
 * Product variation (e.g. a size). The name is its spinner label; the price may be null or empty.
 */
public class Variation extends TTGenericPOJO {

    private String name;

    private String price;

    public String getPrice() {
        return price;
    }

    @Override
    public String toString() {
        return name;
    }
}
