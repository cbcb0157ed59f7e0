/*
 * Shows a list of gallery items in a horizontal RecyclerView; the caller must hand over the items
 * with setItems before bind, and bind ignores its own argument.
 */
package com.obrinex.swissjust.view.adapter.viewHolder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.model.gallery.GalleryItem;
import com.obrinex.swissjust.view.adapter.GalleryHorizontalAdapter;

import java.util.List;

public class GallerySimpleViewHolder extends BindViewHolder<GalleryItem> {

    @BindView(R.id.gallery_list)
    protected RecyclerView list;

    /**
     * Set from outside; bind reads it and does nothing while it is null.
     */
    private List<GalleryItem> items;

    public GallerySimpleViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    public List<GalleryItem> getItems() {
        return items;
    }

    public void setItems(List<GalleryItem> items) {
        this.items = items;
    }

    @Override
    public void bind(GalleryItem data) {
        // Without items, the list keeps whatever layout manager and adapter an earlier bind gave
        // it, so a recycled holder can still show old content.
        if (items != null) {
            list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            list.setAdapter(new GalleryHorizontalAdapter(context, items));
        }
    }
}
