/*
 * Shows a gallery item's title as text; itemHolder is bound, but bind does not touch it.
 */
package com.obrinex.swissjust.view.adapter.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.model.gallery.GalleryItem;

public class TextViewHolder extends BindViewHolder<GalleryItem> {
    @BindView(R.id.text)
    protected TextView text;

    @BindView(R.id.itemHolder)
    protected View itemHolder;

    public TextViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void bind(GalleryItem data) {
        // Unlike HistoryItemViewHolder, no tag is set on itemHolder.
        text.setText(data.getTitle());
    }
}
