/*
 * Feeds a RecyclerView whose first row is an image slider and whose remaining rows are product
 * gallery containers. Position 0 binds the separately supplied slidesContainer, and positions 1..n
 * bind containers 0..n-1. Each row type inflates its own layout.
 */
package com.obrinex.swissjust.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.model.gallery.GalleryContainer;
import com.obrinex.swissjust.view.adapter.viewHolder.BindViewHolder;
import com.obrinex.swissjust.view.adapter.viewHolder.GalleryViewHolder;
import com.obrinex.swissjust.view.adapter.viewHolder.SliderViewHolder;

import java.util.List;

public class ProductGalleryAdapter extends RecyclerView.Adapter<BindViewHolder<GalleryContainer>> {

    protected static final int TYPE_SLIDER = 1;
    protected static final int TYPE_GALLERY = 2;
    protected Context context;
    protected List<GalleryContainer> containers;
    private GalleryContainer slidesContainer;

    public ProductGalleryAdapter(Context context, List<GalleryContainer> containers, GalleryContainer slidesContainer) {
        this.context = context;
        this.containers = containers;
        this.slidesContainer = slidesContainer;
    }

    @Override
    public BindViewHolder<GalleryContainer> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_GALLERY builds the slider holder, which getItemViewType
        // returns only for position 0.
        if (viewType == TYPE_GALLERY) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.adapter_gallerycontainer_product_viewholder, parent, false);
            return new GalleryViewHolder(view, this.context);
        } else {
            View view = LayoutInflater.from(this.context).inflate(R.layout.adapter_slider_viewholder, parent, false);
            return new SliderViewHolder(view, this.context);
        }
    }

    @Override
    public void onBindViewHolder(BindViewHolder<GalleryContainer> holder, int position) {
        // Skips the slider row: position 1 binds containers.get(0).
        if (position > 0) {
            holder.bind(this.containers.get(position - 1));
        } else {
            holder.bind(slidesContainer);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the slider is hidden as well. An empty list still shows
        // the slider alone.
        return containers != null ? (containers.size() + 1) : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_SLIDER;
        } else {
            return TYPE_GALLERY;
        }
    }
}
