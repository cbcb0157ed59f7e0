/*
 * Shows a grid of GalleryItem rows under a title row at position 0. Both view types are built as
 * GalleryGridViewHolder and differ only in the inflated layout. onBindViewHolder either writes the
 * title straight into the holder's title view or binds the item one position back.
 */
package com.obrinex.swissjust.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.model.gallery.GalleryItem;
import com.obrinex.swissjust.view.adapter.viewHolder.GalleryGridViewHolder;

import java.util.List;

public class GalleryGridAdapter extends RecyclerView.Adapter<GalleryGridViewHolder> {

    /**
     * Its own view-type values, compared only within this adapter.
     */
    private static final int TYPE_HEADER = 20;
    private static final int TYPE_ELEMENT = 21;

    protected List<GalleryItem> items;
    protected Context context;

    private String title;

    public GalleryGridAdapter(Context context, List<GalleryItem> items, String title){
        this.context = context;
        this.items = items;
        this.title = title;
    }

    @Override
    public GalleryGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        if(viewType == TYPE_ELEMENT){
            view = LayoutInflater.from(context).inflate(R.layout.adapter_gallery_grid_viewholder, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_title_viewholder, parent, false);
        }

        return new GalleryGridViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(GalleryGridViewHolder holder, int position) {

        if(position <= 0){
            // The title row has no item, so the title text is set directly on the holder's view
            // instead of calling bind.
            holder.gallery_item_title.setText(title);
        } else {
            // Offset by one for the title row: with 5 items there are 6 rows, and position 3 binds
            // items[2].
            holder.bind(items.get(position - 1));
        }

    }

    @Override
    public int getItemCount() {
        // The extra row is the title, so an empty list still shows the title; the list itself must
        // not be null.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position <= 0 ? TYPE_HEADER : TYPE_ELEMENT;
    }
}
