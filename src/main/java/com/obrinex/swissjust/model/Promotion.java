package com.obrinex.swissjust.model;

import com.obrinex.swissjust.model.gallery.ContentType;
import com.obrinex.swissjust.model.gallery.GalleryItem;

/**
 * Promotion of one product: getID() is the id of the promoted product, so a tap opens its
 * detail. The type is always PROMOTION, and setType ignores its argument.
 */
public class Promotion extends TTGenericPOJO implements GalleryItem {

    private String productID;

    private String name;

    private String image;

    private String description;

    String color;

    @Override
    public String getID() {
        return productID;
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public String getImage() {
        return image;
    }

    /**
     * Subtitle and description return the same field.
     */
    @Override
    public String getSubtitle() {
        return description;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getColor() {
        return color;
    }

    @Override
    public ContentType getType() {
        return ContentType.PROMOTION;
    }

    @Override
    public void setType(ContentType type) {

    }

    @Override
    public boolean isEnabledTap() {
        return true;
    }
}
