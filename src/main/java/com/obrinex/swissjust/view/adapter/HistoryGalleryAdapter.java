/*
 * Feeds a RecyclerView a vertical list of gallery rows with an extra row at the top for recent
 * searches. Adapter position 0 is always the history row and positions 1..n map to containers
 * 0..n-1, so getItemViewType, onBindViewHolder and getItemCount all rely on the same one-row
 * offset.
 */
package com.obrinex.swissjust.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.model.SearchHistory;
import com.obrinex.swissjust.model.gallery.ContentType;
import com.obrinex.swissjust.model.gallery.GalleryContainer;
import com.obrinex.swissjust.view.adapter.viewHolder.GalleryViewHolder;
import com.obrinex.swissjust.view.adapter.viewHolder.HistoryViewHolder;

import java.util.List;

public class HistoryGalleryAdapter extends RecyclerView.Adapter<GalleryViewHolder> {

    /**
     * The two values only need to differ from each other; getItemViewType returns them and
     * onCreateViewHolder branches on them.
     */
    private static final int TYPE_HISTORY = 10;
    private static final int TYPE_GALLERY = 15;
    protected Context context;
    protected List<GalleryContainer> containers;
    protected SearchHistory         history;

    public HistoryGalleryAdapter(Context context, List<GalleryContainer> containers, SearchHistory history) {
        this.context    = context;
        this.containers = containers;
        this.history    = history;
    }

    /**
     * Only the gallery rows are replaced; the history row at position 0 stays in place because it
     * is rebuilt from the history field on every bind.
     */
    public void setItems(List<GalleryContainer> containers) {
        this.containers = containers;
        this.notifyDataSetChanged();
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both row types inflate the same layout and differ only in the holder class.
        // HistoryViewHolder must be a GalleryViewHolder subtype, since this method returns it as
        // one.
        View view = LayoutInflater.from(this.context).inflate(R.layout.adapter_gallerycontainer_viewholder, parent, false);

        if (viewType == TYPE_GALLERY) {
            return new GalleryViewHolder(view, this.context);
        } else {
            return new HistoryViewHolder(view, this.context);
        }
    }

    @Override
    public void onBindViewHolder(GalleryViewHolder holder, int position) {
        // Shifts past the history row: with 3 containers, position 2 binds containers.get(1).
        if (position > 0) {
            holder.bind(this.containers.get(position - 1));
        } else {
            // The history row gets a fresh container on each bind, built from the current history
            // items, a localized title, an empty third value and the SEARCH_HISTORY type.
            holder.bind(
                    new GalleryContainer(
                            this.history.getItems(),
                            this.context.getString(R.string.busquedas_recientes), "", ContentType.SEARCH_HISTORY));
        }
    }

    @Override
    public int getItemCount() {
        // Always one more than the container count, so an empty list still shows the history row;
        // containers must not be null.
        return (containers.size() + 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HISTORY;
        } else {
            return TYPE_GALLERY;
        }
    }
}
