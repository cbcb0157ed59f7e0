/*
 * Shows a featured gallery as one header row followed by grid rows, keeping the parent's counting
 * and binding and changing only which layout and holder each view type gets.
 */
package com.obrinex.swissjust.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.model.gallery.GalleryItem;
import com.obrinex.swissjust.view.adapter.viewHolder.BindViewHolder;
import com.obrinex.swissjust.view.adapter.viewHolder.GalleryGridViewHolder;
import com.obrinex.swissjust.view.adapter.viewHolder.GalleryHeaderViewHolder2;

import java.util.List;

public class GalleryFeaturedHeaderAdapter extends GalleryHeaderAdapter {

    /**
     * Header item and list are stored by the parent, whose getItemCount calls items.size(), so the
     * list must not be null.
     */
    public GalleryFeaturedHeaderAdapter(Context context, GalleryItem headerItem, List<GalleryItem> items){
        super(context, headerItem, items);
    }

    @Override
    public BindViewHolder<GalleryItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // Position 0 gets the featured header layout with GalleryHeaderViewHolder2; every other
        // position falls through to the standard grid row and GalleryGridViewHolder.
        if(viewType == TYPE_HEADER){
            view = LayoutInflater.from(context).inflate(R.layout.adapter_gallery_header_featured_viewholder, parent, false);
            return new GalleryHeaderViewHolder2(view, context);
        }

        view = LayoutInflater.from(context).inflate(R.layout.adapter_gallery_grid_viewholder, parent, false);
        return new GalleryGridViewHolder(view, context);
    }
}
