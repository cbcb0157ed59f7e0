/*
 * Backs a ViewPager of testimonial pages. Each page shows the testimony's description and its
 * author, and falls back to a localized anonymous label when no author is given. The inflated page
 * view is returned as its own key, so isViewFromObject compares by identity.
 */
package com.obrinex.swissjust.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.model.Testimony;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class TestimonialAdapter extends PagerAdapter {

    private List<Testimony> items;
    private final LayoutInflater mLayoutInflater;
    private Context context;

    public TestimonialAdapter(@NonNull Context context, @NonNull List<Testimony> items) {
        this.context = context;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
    }
    /**
     * Any exception thrown while removing the page is discarded.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        try {
            container.removeView((View)view);
        } catch (Exception e) {
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        // The page is inflated unattached, filled, and then added to the pager explicitly.
        View view = mLayoutInflater.inflate(R.layout.fragment_testimony_page, collection, false);
        displayTestimonialItem(view, this.items.get(position));
        collection.addView(view);
        return view;
    }

    private void displayTestimonialItem(View view, Testimony testimony) {
        if (testimony != null) {
            ((TextView)view.findViewById(R.id.text_testimonial)).setText(testimony.getDescription());
            // StringUtils.isEmpty treats both null and "" as missing, so either case shows the
            // default anonymous text.
            if (StringUtils.isEmpty(testimony.getAuthor())) {
                ((TextView)view.findViewById(R.id.text_author)).setText(this.context.getString(R.string.default_anonymous));
            } else {
                ((TextView)view.findViewById(R.id.text_author)).setText(testimony.getAuthor());
            }
        }
    }
}
