/*
 * Describes a category of necessities that can also be shown as a gallery item. The name becomes
 * the title, and the image and ID come from the category fields. getType always reports
 * NECESITY_CATEGORY, and because setType does nothing, that type cannot be changed.
 */
package com.obrinex.swissjust.model;

import com.obrinex.swissjust.model.gallery.ContentType;
import com.obrinex.swissjust.model.gallery.GalleryItem;

import java.util.List;

public class CategoryNecessityDTO extends TTGenericPOJO implements GalleryItem {

    protected String necessityCategoryID;

    protected String name;

    protected String image;

    /**
     * Stays null until set; setNecessities stores the caller's list and getNecessities returns the
     * same instance, so changes made through either reference show in both.
     */
    protected List<Necessity> necessities;

    /**
     * Package-private and not assigned in this class, so getColor returns null unless code in the
     * package sets it.
     */
    String color;

    @Override
    public String getColor() {
        return color;
    }

    public String getNecessityCategoryID() {
        return necessityCategoryID;
    }

    public void setNecessityCategoryID(String necessityCategoryID) {
        this.necessityCategoryID = necessityCategoryID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getImage() {
        return image;
    }

    @Override
    public String getID() {
        return necessityCategoryID;
    }

    @Override
    public ContentType getType() {
        return ContentType.NECESITY_CATEGORY;
    }

    @Override
    public boolean isEnabledTap() {
        return true;
    }

    @Override
    public void setType(ContentType type) {

    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<Necessity> getNecessities() {
        return necessities;
    }

    public void setNecessities(List<Necessity> necessities) {
        this.necessities = necessities;
    }
}
