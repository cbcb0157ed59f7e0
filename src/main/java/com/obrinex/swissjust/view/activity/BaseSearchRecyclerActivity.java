/*
 * Base for search screens: a SearchView above a two-column grid with pull-to-refresh, where a
 * swipe calls the subclass refresh. The bound views come from activity_search_recycler, set in
 * createView before binding.
 */
package com.obrinex.swissjust.view.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.obrinex.swissjust.R;

public abstract class BaseSearchRecyclerActivity extends BaseMVCActivity {

    @BindView(R.id.search)          SearchView search;
    @BindView(R.id.recycler)        RecyclerView recyclerView;
    @BindView(R.id.swipeContainer)  SwipeRefreshLayout swipeContainer;

    @Override
    protected void createView() {
        setContentView(R.layout.activity_search_recycler);
    }

    @Override
    protected void setupView() {
        // Move the search icon to the end of its parent layout
        ImageView v = (ImageView)search.findViewById(R.id.search_mag_icon);
        // Removing and then adding the same view appends it as the last child of its parent.
        ViewGroup p = (ViewGroup)v.getParent();
        p.removeView(v);
        p.addView(v);

        // Lets the list skip measuring itself again when its items change.
        recyclerView.setHasFixedSize(true);

        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        // Two columns, scrolling vertically, not reversed.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);

    }


}
