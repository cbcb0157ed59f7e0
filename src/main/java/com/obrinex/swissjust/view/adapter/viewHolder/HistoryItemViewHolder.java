/*
 * Shows one history entry's title as text and stores that title as the tag of itemHolder.
 */
package com.obrinex.swissjust.view.adapter.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.model.gallery.GalleryItem;

public class HistoryItemViewHolder extends BindViewHolder<GalleryItem> {
    @BindView(R.id.text)
    protected TextView textView;

    @BindView(R.id.itemHolder)
    protected View itemHolder;

    private Events events;

    public HistoryItemViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void bind(GalleryItem data) {
        textView.setText(data.getTitle());
        // The tag holds the plain title string, not the GalleryItem.
        itemHolder.setTag(data.getTitle());
    }

    /**
     * Package-private callback with one method that takes a description string.
     */
    interface Events {
        void onClickHistory(String description);
    }
}
