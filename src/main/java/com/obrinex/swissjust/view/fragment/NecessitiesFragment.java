/*
 * Shows necessity categories as a vertical list of galleries, one gallery per category, inside the
 * shared search screen layout. refresh either replays handed-over home search results once, or
 * resets the search UI and loads all categories through controllerHome, caching them in
 * resultNecessity. renderView turns each category into a GalleryContainerWithId and hands the
 * containers to a GenericGalleryAdapter, and refreshCancelSearch redraws from the cache.
 * Pull-to-refresh is wired to refresh in setupView.
 */
package com.obrinex.swissjust.view.fragment;

import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.model.CategoryNecessity;
import com.obrinex.swissjust.model.Necessity;
import com.obrinex.swissjust.model.SearchHistoryItem;
import com.obrinex.swissjust.model.TTError;
import com.obrinex.swissjust.model.gallery.ContentType;
import com.obrinex.swissjust.model.gallery.GalleryContainer;
import com.obrinex.swissjust.model.gallery.GalleryContainerWithId;
import com.obrinex.swissjust.util.TTResultListener;
import com.obrinex.swissjust.view.adapter.GenericGalleryAdapter;

import java.util.ArrayList;
import java.util.List;

public class NecessitiesFragment extends BaseSearchRecyclerFragment {

    /**
     * Last loaded categories, kept so a dismissed search can redraw them without a new request;
     * null until the first successful load.
     */
    private List<CategoryNecessity> resultNecessity;

    protected GenericGalleryAdapter adapter;
    /**
     * Rebuilt on each render; setupAdapter reads it, so it must be filled before that call.
     */
    protected List<GalleryContainer> containers;

    @Override
    protected void refresh() {
        swipeContainer.setRefreshing(true);
        if (this.searchHomeResults != null) {
            onFocusChange(search, true);
            handleSearchResults(searchHomeResults);
            searchHomeResults = null;
            return;
        }
        cancelSearch();
        if (view_empty_state != null) {
            view_empty_state.setVisibility(View.GONE);
        }
        controllerHome.getNecessityCategories(new TTResultListener<List<CategoryNecessity>>() {
            @Override
            public void success(List<CategoryNecessity> result) {
                // A null context means the fragment is detached; the reply is dropped.
                if (getContext() == null)
                    return;
                swipeContainer.setRefreshing(false);
                resultNecessity = result;
                renderView(result);
            }

            @Override
            public void error(TTError e) {
                if (getContext() == null)
                    return;
                swipeContainer.setRefreshing(false);
                if (empty_title != null) {
                    empty_title.setText(getString(R.string.text_error_connection));
                }
                if (empty_text != null) {
                    empty_text.setVisibility(View.VISIBLE);
                }
                if (view_empty_state != null) {
                    view_empty_state.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void renderView(List<CategoryNecessity> result) {
        // The container list and layout manager are reset even for a null result, but the adapter
        // is only replaced when there is data, so a null result leaves the previous adapter on the
        // new layout manager.
        containers = new ArrayList<>();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        if (result != null) {
            for (CategoryNecessity categoryNecessity : result) {
                for (Necessity necessity : categoryNecessity.getNecessities()) {
                    // Descriptions are blanked on the model objects themselves; these are also the
                    // cached resultNecessity items, so later renders see them already empty.
                    necessity.setDescription("");
                }
                GalleryContainerWithId container = new GalleryContainerWithId(categoryNecessity.getNecessities(), categoryNecessity.getTitle(), categoryNecessity.getSubtitle(), ContentType.NECESITY_CATEGORY, categoryNecessity.getID());
                containers.add(container);
            }
            setupAdapter();
        }
    }

    @Override
    protected void setupView() {
        super.setupView();
        // A swipe reruns the whole refresh, including the cancelSearch reset of the search UI.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @Override
    protected void refreshCancelSearch() {
        // The base class's handling runs first, then the cached categories are drawn again.
        super.refreshCancelSearch();
        renderView(resultNecessity);
    }

    @Override
    protected void cancelSearch() {
        screenToolbar.setVisibility(View.VISIBLE);
        cancel_search_button.setVisibility(View.GONE);
        search.setQuery("", false);
        search.clearFocus();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        saveQuery(new SearchHistoryItem(query, System.currentTimeMillis()));
        search.clearFocus();
        search(query);
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == search && hasFocus){
            screenToolbar.setVisibility(View.GONE);
            cancel_search_button.setVisibility(View.VISIBLE);
            setupHistoryAdapter();
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.activity_search_recycler, container, false);
    }

    protected void setupAdapter() {
        // A new adapter is built on every render from the current containers list.
        adapter = new GenericGalleryAdapter(getContext(), containers);
        recyclerView.setAdapter(adapter);
    }
}
