/*
 * Minimal product entry for gallery lists, with the name as title and empty strings, not null, for
 * subtitle and description. A boolean picks which of two content types the entry reports.
 */
package com.obrinex.swissjust.model;

import com.obrinex.swissjust.model.gallery.ContentType;
import com.obrinex.swissjust.model.gallery.GalleryItem;

public class Product extends TTGenericPOJO implements GalleryItem{

    private String id;

    private String name;

    private String image;

    /**
     * true reports PRODUCT and false reports PRODUCT_SEE_ALL; the field starts true.
     */
    private boolean type = true;

    String color;

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public String getSubtitle() {
        return "";
    }

    @Override
    public String getImage() {
        return image;
    }

    @Override
    public String getID() {
        return id;
    }

    @Override
    public ContentType getType() {
        return type ? ContentType.PRODUCT : ContentType.PRODUCT_SEE_ALL;
    }

    @Override
    public boolean isEnabledTap() {
        return true;
    }

    @Override
    public void setType(ContentType type) {
        // The argument is ignored: any call, even setType(PRODUCT), switches the item to
        // PRODUCT_SEE_ALL for good, since nothing sets the flag back to true.
        this.type = false;
    }

    @Override
    public String getColor() {
        return color;
    }

    @Override
    public String getDescription(){
        return "";
    }

    public String getName() {
        return name;
    }
}
