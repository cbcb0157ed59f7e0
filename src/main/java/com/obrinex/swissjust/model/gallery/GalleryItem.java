package com.obrinex.swissjust.model.gallery;

/**
 * One cell of a gallery. getColor() is a hex colour without "#", or null.
 */
public interface GalleryItem {

    String getID();

    String getTitle();

    String getImage();

    String getSubtitle();

    String getDescription();

    String getColor();

    ContentType getType();

    void setType(ContentType type);

    boolean isEnabledTap();
}
