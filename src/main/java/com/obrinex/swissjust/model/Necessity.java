/*
 * Represents one necessity with its related products and serves as a gallery item that always
 * reports type NECESITY. The title is the name, and the subtitle and description both return the
 * description text. The ID is necessityID, and setType does nothing, so the type cannot change.
 */
package com.obrinex.swissjust.model;

import com.obrinex.swissjust.model.gallery.ContentType;
import com.obrinex.swissjust.model.gallery.GalleryItem;

import java.util.List;

public class Necessity extends TTGenericPOJO implements GalleryItem {

    private String necessityID;

    private String name;

    /**
     * This class has a getter but no setter for this list, so the list stays null unless filled
     * from outside this class's setters.
     */
    private List<ProductSnapshot> products;

    private String image;

    private String description;

    /**
     * Package-private with no setter; getColor returns whatever code in the package stores here,
     * or null.
     */
    String color;

    public List<ProductSnapshot> getProducts() {
        return products;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getColor() {
        return color;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String getTitle() {
        return name;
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
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public String getID() {
        return necessityID;
    }

    @Override
    public ContentType getType() {
        return ContentType.NECESITY;
    }

    public String getNecessityID() {
        return necessityID;
    }

    public void setNecessityID(String necessityID) {
        this.necessityID = necessityID;
    }

    @Override
    public boolean isEnabledTap() {
        return true;
    }

    @Override
    public void setType(ContentType type) {

    }

}
