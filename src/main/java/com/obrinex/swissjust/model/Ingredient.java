/*
 * Models an ingredient with its related products and shows it as a gallery item. The name is the
 * title, and the subtitle and description both return the description text. An int field encodes
 * which of three content types is reported, and setType maps any given type onto that field.
 */
package com.obrinex.swissjust.model;

import com.google.gson.annotations.SerializedName;
import com.obrinex.swissjust.model.gallery.ContentType;
import com.obrinex.swissjust.model.gallery.GalleryItem;

import java.util.List;

public class Ingredient extends TTGenericPOJO implements GalleryItem {

    @SerializedName("id")
    private String id;

    private String name;

    private String image;

    private List<ProductSnapshot> products;

    private String description;

    /**
     * 0 reports INGREDIENT, 1 reports INGREDIENT_SEE_ALL, and any other value reports
     * INGREDIENT_DETAIL_NEW; the field starts at 0.
     */
    private int type = 0;

    String color;

    @Override
    public String getColor() {
        return color;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ProductSnapshot> getProducts() {
        return products;
    }

    public void setProducts(List<ProductSnapshot> products) {
        this.products = products;
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public String getSubtitle() {
        return description;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getID() {
        return id;
    }

    @Override
    public ContentType getType() {
        return type == 0 ? ContentType.INGREDIENT : type == 1 ? ContentType.INGREDIENT_SEE_ALL : ContentType.INGREDIENT_DETAIL_NEW;
    }

    @Override
    public boolean isEnabledTap() {
        return true;
    }

    @Override
    public void setType(ContentType type) {
        // Only 2 or 1 can be stored: INGREDIENT_DETAIL_NEW gives 2, and any other argument,
        // including INGREDIENT or null, gives 1. For example, setType(INGREDIENT) makes getType
        // return INGREDIENT_SEE_ALL, so after any call the item never reports INGREDIENT again.
        this.type = type == ContentType.INGREDIENT_DETAIL_NEW ? 2 : 1;
    }

    @Override
    public String toString() {
        return name;
    }

}
