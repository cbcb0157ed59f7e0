package com.obrinex.swissjust.model.gallery;

import java.util.List;

/**
 * Gallery section that stands for one item (a subcategory or a necessity category), so its
 * "view more" can open that item's detail by id.
 */
public class GalleryContainerWithId extends GalleryContainer implements GalleryItem {

    private String id;

    public GalleryContainerWithId(List<? extends GalleryItem> items, String title, String subtitle, ContentType type, String id) {
        super(items, title, subtitle, type);
        this.id = id;
    }

    @Override
    public String getID() {
        return id;
    }

    /**
     * Image, description and colour are always null.
     */
    @Override
    public String getImage() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getColor() {
        return null;
    }

    @Override
    public boolean isEnabledTap() {
        return true;
    }
}
