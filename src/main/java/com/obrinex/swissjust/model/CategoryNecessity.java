package com.obrinex.swissjust.model;

import java.util.List;

/**
 * Necessity category with its texts and products. Also the subcategory of a product Category.
 * getId() and getID() return the same id.
 */
public class CategoryNecessity extends CategoryNecessityDTO {

    private String subtitle;

    private String description;

    private List<ProductSnapshot> products;

    public String getId() {
        return necessityCategoryID;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    public void setSubTitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public String getDescription() {
        return description;
    }

    /**
     * May be null.
     */
    public List<ProductSnapshot> getProducts() {
        return products;
    }
}
