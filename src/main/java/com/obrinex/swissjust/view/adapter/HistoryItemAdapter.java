/*
 * Shows the first few search-history items as rows, each inflated from the same layout and bound
 * through a HistoryItemViewHolder.
 */
package com.obrinex.swissjust.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.model.gallery.GalleryItem;
import com.obrinex.swissjust.view.adapter.viewHolder.BindViewHolder;
import com.obrinex.swissjust.view.adapter.viewHolder.HistoryItemViewHolder;

import java.util.List;

public class HistoryItemAdapter extends RecyclerView.Adapter<BindViewHolder<GalleryItem>> {

    protected Context context;
    protected List<GalleryItem> items;

    public HistoryItemAdapter(Context context, List<GalleryItem> items) {
        this.context = context;
        this.items   = items;
    }

    @NonNull
    @Override
    public BindViewHolder<GalleryItem> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(this.context).inflate(R.layout.adapter_search_viewholder, parent, false);
        // Every row uses this holder, so the viewType argument is not consulted.
        return new HistoryItemViewHolder(view, this.context);

    }

    @Override
    public void onBindViewHolder(@NonNull BindViewHolder<GalleryItem> holder, int position) {
        holder.bind(this.items.get(position));
    }

    @Override
    public int getItemCount() {
        // Caps the list at five rows, so only the first five items are shown: 8 items give 5 rows
        // and 3 items give 3.
        return Math.min(5, items.size());
    }

}
