/*
 * Describes a slide as a gallery item that always reports type SLIDE. Code reading a slide through
 * GalleryItem gets the product ID from getTitle and the link from getSubtitle. getDescription
 * returns null, and setType does nothing.
 */
package com.obrinex.swissjust.model;

import com.obrinex.swissjust.model.gallery.ContentType;
import com.obrinex.swissjust.model.gallery.GalleryItem;

public class Slide implements GalleryItem{

    private String slideID;

    private String image;

    private String productID;

    private String link;

    String color;

    @Override
    public String getTitle() {
        return productID;
    }

    @Override
    public String getSubtitle() {
        return link;
    }

    @Override
    public String getID() {
        return slideID;
    }

    @Override
    public ContentType getType() {
        return ContentType.SLIDE;
    }

    @Override
    public boolean isEnabledTap() {
        return true;
    }

    @Override
    public void setType(ContentType type) {

    }

    @Override
    public String getColor() {
        return color;
    }

    @Override
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public String getDescription() {
        return null;
    }
}
