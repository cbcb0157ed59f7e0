/*
 * Base for screens that show gallery containers in a vertical list with pull-to-refresh, using a
 * shared layout and a HomeController. Subclasses fill containers, then call setupAdapter; a swipe
 * calls the subclass refresh.
 */
package com.obrinex.swissjust.view.activity;

import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.controller.HomeController;
import com.obrinex.swissjust.model.gallery.GalleryContainer;
import com.obrinex.swissjust.view.adapter.GenericGalleryAdapter;

import java.util.List;

public abstract class BaseRecyclerActivity extends BaseMVCActivity{

    @BindView(R.id.recycler_view) protected RecyclerView recyclerView;
    @BindView(R.id.swipeContainer) protected SwipeRefreshLayout swipeContainer;

    @Nullable
    @BindView(R.id.screen_title)
    protected TextView screen_title;

    protected HomeController controller;
    protected List<GalleryContainer> containers;
    protected GenericGalleryAdapter adapter;

    @Override
    protected void createView() {
        setContentView(R.layout.generic_recycler_layout);
    }

    @Override
    protected void setupController() {
        this.controller = new HomeController(this);
    }

    @Override
    protected void setupView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Nothing here calls setRefreshing(false), so the spinner stays until the subclass
                // stops it.
                refresh();
            }
        });

    }

    protected void setupAdapter(){
        // Each call builds a new adapter over the current containers list, so containers must be
        // assigned first.
        adapter = new GenericGalleryAdapter(this, containers);
        recyclerView.setAdapter(adapter);
    }



}
