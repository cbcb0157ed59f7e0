/*
 * Shows a necessity gallery as one header row followed by grid rows, keeping the parent's counting
 * and binding and changing only the header layout.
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
import com.obrinex.swissjust.view.adapter.viewHolder.GalleryHeaderViewHolder;

import java.util.List;

public class GalleryNecessityHeaderAdapter extends GalleryHeaderAdapter {

    /**
     * Passes everything to the parent, which needs a non-null list for its row count.
     */
    public GalleryNecessityHeaderAdapter(Context context, GalleryItem headerItem, List<GalleryItem> items){
        super(context, headerItem, items);
    }

    @Override
    public BindViewHolder<GalleryItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // Only the header layout differs from the parent's and still uses GalleryHeaderViewHolder;
        // the other positions get the same grid layout and holder as the parent.
        if(viewType == TYPE_HEADER){
            view = LayoutInflater.from(context).inflate(R.layout.adapter_gallery_header_necessity_viewholder, parent, false);
            return new GalleryHeaderViewHolder(view, context);
        }

        view = LayoutInflater.from(context).inflate(R.layout.adapter_gallery_grid_viewholder, parent, false);
        return new GalleryGridViewHolder(view, context);
    }
}
