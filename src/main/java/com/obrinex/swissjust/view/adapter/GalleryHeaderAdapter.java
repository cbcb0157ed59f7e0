/*
 * Base adapter for galleries that show one header GalleryItem at position 0 and the list items
 * after it. getItemViewType separates position 0 from the rest, and onCreateViewHolder picks a
 * layout per type. onBindViewHolder binds either the header or the item shifted back by one.
 * Subclasses reuse the protected constants and fields and override view creation or binding to
 * swap layouts.
 */
package com.obrinex.swissjust.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.model.gallery.GalleryItem;
import com.obrinex.swissjust.view.adapter.viewHolder.BindViewHolder;
import com.obrinex.swissjust.view.adapter.viewHolder.GalleryGridViewHolder;
import com.obrinex.swissjust.view.adapter.viewHolder.GalleryHeaderViewHolder;

import java.util.List;

public class GalleryHeaderAdapter extends RecyclerView.Adapter<BindViewHolder<GalleryItem>> {

    /**
     * Protected so subclasses compare against the same values that getItemViewType returns.
     */
    protected static final int TYPE_HEADER = 1;
    protected static final int TYPE_GRID = 2;

    protected GalleryItem headerItem;
    protected List<GalleryItem> items;
    protected Context context;

    public GalleryHeaderAdapter(Context context, GalleryItem headerItem, List<GalleryItem> items){
        this.context = context;
        this.headerItem = headerItem;
        this.items = items;
    }

    @Override
    public BindViewHolder<GalleryItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        if(viewType == TYPE_HEADER){
            view = LayoutInflater.from(context).inflate(R.layout.adapter_gallery_header_viewholder, parent, false);
            return new GalleryHeaderViewHolder(view, context);
        }

        view = LayoutInflater.from(context).inflate(R.layout.adapter_gallery_grid_viewholder, parent, false);
        return new GalleryGridViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(BindViewHolder<GalleryItem> holder, int position) {

        // Items start at position 1, so position p binds items[p - 1]; e.g. position 1 binds
        // items[0].
        if(position > 0){
            holder.bind(items.get(position - 1));
        } else {
            holder.bind(headerItem);
        }

    }

    @Override
    public int getItemCount() {
        // Plus one for the header, so an empty list still shows the header row; the list must be
        // non-null.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_GRID;
    }
}
