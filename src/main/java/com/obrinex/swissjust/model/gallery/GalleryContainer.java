/*
 * Groups gallery items under a title and subtitle with a ContentType that screens can change later
 * through setType. fromSearch is fixed at construction.
 */
package com.obrinex.swissjust.model.gallery;

import java.util.List;

/**
 * A titled gallery section. The item list is kept as given, not copied. fromSearch false means
 * the section offers "view more".
 */
public class GalleryContainer {

    private List<GalleryItem> items;

    private String title;

    private String subtitle;

    private ContentType type;

    private boolean fromSearch;

    public GalleryContainer(List<? extends GalleryItem> items, String title, String subtitle, ContentType type) {
        // Sections built with four arguments get fromSearch false.
        this(items, title, subtitle, type, false);
    }

    @SuppressWarnings("unchecked")
    public GalleryContainer(List<? extends GalleryItem> items, String title, String subtitle, ContentType type, boolean fromSearch) {
        // The unchecked cast only relabels the caller's list; no elements are converted or
        // checked.
        this.items = (List<GalleryItem>) items;
        this.title = title;
        this.subtitle = subtitle;
        this.type = type;
        this.fromSearch = fromSearch;
    }

    public List<GalleryItem> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public ContentType getType() {
        return type;
    }

    public void setType(ContentType type) {
        this.type = type;
    }

    public boolean isFromSearch() {
        return fromSearch;
    }
}
