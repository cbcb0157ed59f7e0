/*
 * Shows a favorites gallery as a header row followed by one grid row per GalleryItem, reusing the
 * parent's item count and view-type rules. It passes a null header item to the parent. Instead, it
 * binds the header slot with a placeholder GalleryItem whose only non-null data is its ID:
 * "empty_list" when the list has no entries and "not_empty_list" otherwise, so the header holder
 * can tell the two cases apart. Grid rows are shifted by one because the header occupies position
 * 0.
 */
package com.obrinex.swissjust.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.model.gallery.ContentType;
import com.obrinex.swissjust.model.gallery.GalleryItem;
import com.obrinex.swissjust.view.adapter.viewHolder.BindViewHolder;
import com.obrinex.swissjust.view.adapter.viewHolder.GalleryGridViewHolder;
import com.obrinex.swissjust.view.adapter.viewHolder.GalleryHeaderFavoriteViewHolder;

import java.util.List;

public class GalleryFavoriteHeaderAdapter extends GalleryHeaderAdapter {

    /**
     * The parent's header item is left null; onBindViewHolder here never reads it and binds a
     * placeholder at position 0 instead.
     */
    public GalleryFavoriteHeaderAdapter(@NonNull Context context, @NonNull List<GalleryItem> items) {
        super(context, null, items);
    }

    @Override
    public BindViewHolder<GalleryItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // Uses favorite-specific layouts for both the header and the grid rows, but the same
        // view-type split as the parent.
        if(viewType == TYPE_HEADER){
            view = LayoutInflater.from(context).inflate(R.layout.adapter_gallery_favorite_viewholder, parent, false);
            return new GalleryHeaderFavoriteViewHolder(view, context);
        }

        view = LayoutInflater.from(context).inflate(R.layout.adapter_gallery_favorite, parent, false);
        return new GalleryGridViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(BindViewHolder<GalleryItem> holder, int position) {
        // Position 1 maps to items[0]; e.g. with 3 favorites the parent reports 4 rows and
        // position 3 binds items[2].
        if(position > 0){
            holder.bind(items.get(position - 1));
        } else {
            // An empty list still yields one row, the header, because the parent counts
            // items.size() + 1.
            if(items.size() <= 0){
                // Placeholder that carries only the ID "empty_list"; every other getter returns
                // null and setType does nothing, so the header holder gets no title, image or type
                // from it.
                holder.bind(new GalleryItem() {
                    @Override
                    public String getID() {
                        return "empty_list";
                    }

                    @Override
                    public String getTitle() {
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
                        return null;
                    }

                    @Override
                    public void setType(ContentType type) {

                    }

                    @Override
                    public boolean isEnabledTap() {
                        // Taps stay enabled on the placeholder in both branches.
                        return true;
                    }
                });
            } else {
                // Same placeholder shape as the empty case, differing only in the ID
                // "not_empty_list".
                holder.bind(new GalleryItem() {
                    @Override
                    public String getID() {
                        return "not_empty_list";
                    }

                    @Override
                    public String getTitle() {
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
                        return null;
                    }

                    @Override
                    public void setType(ContentType type) {

                    }

                    @Override
                    public boolean isEnabledTap() {
                        return true;
                    }
                });
            }
        }
    }
}
