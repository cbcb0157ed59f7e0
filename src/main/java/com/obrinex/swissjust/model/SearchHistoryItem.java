package com.obrinex.swissjust.model;

import com.obrinex.swissjust.model.gallery.ContentType;
import com.obrinex.swissjust.model.gallery.GalleryItem;

/**
 * A past search: the term and when it was made (epoch ms). Stored as JSON {"term","time"}. The
 * term is also its title and toString; the type is always SEARCH_HISTORY.
 */
public class SearchHistoryItem implements GalleryItem {

    private String term;

    private long time;

    public SearchHistoryItem(String term, long time) {
        this.term = term;
        this.time = time;
    }

    public String getTerm() {
        return term;
    }

    public long getTime() {
        return time;
    }

    @Override
    public String getTitle() {
        return term;
    }

    /**
     * ID, image, subtitle, description and colour are always null.
     */
    @Override
    public String getID() {
        return null;
    }

    @Override
    public String getImage() {
        return null;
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
    public String getColor() {
        return null;
    }

    @Override
    public ContentType getType() {
        return ContentType.SEARCH_HISTORY;
    }

    @Override
    public void setType(ContentType type) {

    }

    @Override
    public boolean isEnabledTap() {
        return true;
    }

    @Override
    public String toString() {
        return term;
    }
}
