/*
 * Shows a vertical list of GalleryContainer rows, one GalleryViewHolder per container, with a
 * single layout and no view types. The container list can be swapped at runtime through setItems,
 * which triggers a full refresh.
 */
package com.obrinex.swissjust.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.model.gallery.GalleryContainer;
import com.obrinex.swissjust.view.adapter.viewHolder.GalleryViewHolder;

import java.util.List;

public class GenericGalleryAdapter extends RecyclerView.Adapter<GalleryViewHolder> {

    protected List<GalleryContainer> containers;
    protected Context context;

    /**
     * Set only by the three-argument constructor; the two-argument one leaves it null.
     */
    private String title;

    public GenericGalleryAdapter(Context context, List<GalleryContainer> containers){
        this.context = context;
        this.containers = containers;
    }

    public GenericGalleryAdapter(Context context, List<GalleryContainer> containers, String title){
        this.context = context;
        this.containers = containers;
        this.title = title;
    }

    /**
     * Keeps the passed list reference rather than copying entries; the list must not be null,
     * since getItemCount calls size().
     */
    public void setItems(List<GalleryContainer> containers){
        this.containers = containers;
        notifyDataSetChanged();
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_gallerycontainer_viewholder, parent, false);
        return new GalleryViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(GalleryViewHolder holder, int position) {
        holder.bind(containers.get(position));
    }

    @Override
    public int getItemCount() {
        return containers.size();
    }
}
