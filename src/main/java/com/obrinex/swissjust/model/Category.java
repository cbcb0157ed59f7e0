package com.obrinex.swissjust.model;

import com.google.gson.annotations.SerializedName;
import com.obrinex.swissjust.model.gallery.ContentType;
import com.obrinex.swissjust.model.gallery.GalleryItem;

import java.util.List;

/**
 * Product category. The home feed sends it without subcategories and slides; category/detail
 * sends both. The type is always PRODUCT_CATEGORY, and setType ignores its argument.
 */
public class Category extends TTGenericPOJO implements GalleryItem {

    /**
     * Filled from the JSON key "id".
     */
    @SerializedName("id")
    private String categoryID;

    private String name;

    private String image;

    private List<CategoryNecessity> subcategories;

    private List<Slide> slides;

    String color;

    /**
     * May be null.
     */
    public List<CategoryNecessity> getSubcategories() {
        return subcategories;
    }

    /**
     * May be null.
     */
    public List<Slide> getSlides() {
        return slides;
    }

    @Override
    public String getID() {
        return categoryID;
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
     * Subtitle and description are always null.
     */
    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getColor() {
        return color;
    }

    @Override
    public ContentType getType() {
        return ContentType.PRODUCT_CATEGORY;
    }

    @Override
    public void setType(ContentType type) {

    }

    @Override
    public boolean isEnabledTap() {
        return true;
    }
}
