/*
 * Shows a list of GalleryItems as a single text row that joins their toString values with ", ".
 * The adapter also implements GalleryItem and binds itself to the TextViewHolder, whose title is
 * the joined text.
 */
package com.obrinex.swissjust.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.model.gallery.ContentType;
import com.obrinex.swissjust.model.gallery.GalleryItem;
import com.obrinex.swissjust.view.adapter.viewHolder.BindViewHolder;
import com.obrinex.swissjust.view.adapter.viewHolder.TextViewHolder;

import java.util.List;

public class TextAdapter extends RecyclerView.Adapter<BindViewHolder<GalleryItem>> implements GalleryItem {

    /**
     * getTitle passes this to replaceFirst as a regex; a comma and a space have no special meaning
     * there, so it matches literally.
     */
    public static final String separator = ", ";
    private List<GalleryItem> items;
    private Context context;
    private String retval;
    private GalleryItem item;

    public TextAdapter(Context context, List<GalleryItem> items) {
        this.context = context;
        this.items   = items;
        this.retval = "";
        // Each item adds a leading ", ": items A and B build ", A, B". A null list leaves retval
        // empty.
        if (items != null) {
            for (Object item: items) {
                this.retval = this.retval + ", " + item.toString();
            }
        }
    }

    @Override
    public BindViewHolder<GalleryItem> onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(this.context).inflate(R.layout.adapter_text_viewholder, parent, false);
        return new TextViewHolder(view, this.context);
    }

    @Override
    public void onBindViewHolder(BindViewHolder<GalleryItem> holder, int position) {
        // Every row binds the adapter itself rather than an element of items.
        holder.bind(this);
    }

    @Override
    public int getItemCount() {
        // Gives at most one row: zero for a null or empty list, and one otherwise.
        return items == null ? 0 : Math.min(1, items.size());
    }

    @Override
    public String getID() {
        return null;
    }

    @Override
    public String getTitle() {
        // Strips only the first ", ", which is the leading one, so ", A, B" becomes "A, B" while
        // separators inside item text are kept.
        return this.retval.replaceFirst(separator, "");
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getImage() {
        return null;
    }

    @Override
    public ContentType getType() {
        return null;
    }

    @Override
    public boolean isEnabledTap() {
        // Always reports the row as tappable.
        return true;
    }

    @Override
    public void setType(ContentType type) {}

    @Override
    public String getColor() {
        return null;
    }
}
