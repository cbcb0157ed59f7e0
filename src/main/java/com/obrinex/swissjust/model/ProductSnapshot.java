/*
 * Lightweight product summary shown as a gallery item, with the name as title and the price text
 * as subtitle. It always reports PRICE_PRODUCT, returns null for the description and ignores
 * setType.
 */
package com.obrinex.swissjust.model;

import com.google.gson.annotations.SerializedName;
import com.obrinex.swissjust.model.gallery.ContentType;
import com.obrinex.swissjust.model.gallery.GalleryItem;

public class ProductSnapshot implements GalleryItem {

    /**
     * Gson reads the JSON key "id" into productID, and getID returns it.
     */
    @SerializedName("id")
    String productID;
    String name;
    String image;
    /**
     * Kept as a string and returned unchanged as the subtitle, so any formatting must already be
     * in the value.
     */
    String price;

    String color;

    @Override
    public String getColor() {
        return color;
    }

    public ProductSnapshot() {
    }

    /**
     * Arguments run in the order id, name, image, price; this class has no setter for the ID, so
     * outside the package this constructor is the only way to set it.
     */
    public ProductSnapshot(String itemID, String name, String image, String price) {
        this.productID = itemID;
        this.name = name;
        this.image = image;
        this.price = price;
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public String getSubtitle() {
        return price;
    }

    @Override
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public String getID() {
        return productID;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public ContentType getType() {
        return ContentType.PRICE_PRODUCT;
    }

    @Override
    public boolean isEnabledTap() {
        return true;
    }

    @Override
    public void setType(ContentType type) {

    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

}
