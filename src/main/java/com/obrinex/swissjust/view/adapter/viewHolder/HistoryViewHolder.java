/*
 * Variant of GalleryViewHolder that lists history entries vertically through HistoryItemAdapter.
 * It redeclares the four view fields, hiding the parent's; its binding fills both sets, and bind
 * here writes only its own.
 */
package com.obrinex.swissjust.view.adapter.viewHolder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.model.gallery.GalleryContainer;
import com.obrinex.swissjust.view.adapter.HistoryItemAdapter;

public class HistoryViewHolder extends GalleryViewHolder {

    @BindView(R.id.gallery_title)
    protected TextView title;
    @BindView(R.id.gallery_subtitle)
    protected TextView subtitle;
    @BindView(R.id.gallery_viewmore)
    protected View viewMore;
    @BindView(R.id.gallery_list)
    protected RecyclerView horizontalList;

    public HistoryViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void bind(GalleryContainer data) {
        title.setText(data.getTitle());
        subtitle.setVisibility(View.GONE);
        // A LinearLayoutManager given only a context lays out vertically, unlike the parent's
        // horizontal list.
        horizontalList.setLayoutManager(new LinearLayoutManager(context));
        HistoryItemAdapter adapter = new HistoryItemAdapter(context, data.getItems());
        horizontalList.setAdapter(adapter);
        viewMore.setTag(data);
        // Unlike the parent, every item goes to the adapter and isFromSearch is not consulted;
        // viewMore appears only past five items, so 6 shows it and 5 hides it.
        viewMore.setVisibility(data.getItems().size() > 5 ? View.VISIBLE : View.GONE);
    }
}
