/*
 * Presents a single text value as a gallery item. The same text serves as title, image and
 * toString. Subtitle, description, ID and type are null, and setType is ignored.
 */
package com.obrinex.swissjust.model;

import com.obrinex.swissjust.model.gallery.ContentType;
import com.obrinex.swissjust.model.gallery.GalleryItem;

public class Activo implements GalleryItem{

    private String text;
    /**
     * Package-private and never assigned in this class, so getColor returns null unless code in
     * the package sets it.
     */
    String color;

    @Override
    public String getColor() {
        return color;
    }

    @Override
    public String getTitle() {
        return text;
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
        return text;
    }

    @Override
    public String getID() {
        return null;
    }

    @Override
    public ContentType getType() {
        return null;
    }

    @Override
    public boolean isEnabledTap() {
        return true;
    }

    @Override
    public void setType(ContentType type) {

    }

    @Override
    public String toString(){
        return text;
    }

}
