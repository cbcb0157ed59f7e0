/*
 * Shows one necessity category: a full-width header followed by its necessities in a two-column
 * grid. refresh replays handed-over home search results once, or reads the category id from the
 * arguments, loads the whole category list through controllerHome and lets renderView pick the
 * matching category; without an id it goes back after one second. The loaded list is cached in
 * categoryResult so refreshCancelSearch can redraw it, and the search handlers save queries to
 * history and switch the toolbar into search mode.
 */
package com.obrinex.swissjust.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.model.CategoryNecessity;
import com.obrinex.swissjust.model.SearchHistoryItem;
import com.obrinex.swissjust.model.TTError;
import com.obrinex.swissjust.util.TTResultListener;
import com.obrinex.swissjust.view.adapter.GalleryHeaderAdapter;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class NecessityCategoryFragment extends BaseSearchRecyclerFragment {

    private String necessityCategoryId;

    /**
     * Full list from the last successful load, not just the shown category; null until then.
     */
    private List<CategoryNecessity> categoryResult;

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
        Bundle b = getArguments();
        // Arguments must be present; an absent or empty id takes the else branch.
        if (!StringUtils.isEmpty(b.getString("necessityCategoryID"))) {
            necessityCategoryId = b.getString("necessityCategoryID");

            swipeContainer.setRefreshing(true);
            view_empty_state.setVisibility(View.GONE);

            // There is no per-category request here: all categories are fetched and renderView
            // filters them by necessityCategoryId.
            controllerHome.getNecessityCategories( new TTResultListener<List<CategoryNecessity>>() {
                @Override
                public void success(List<CategoryNecessity> result) {
                    // Once detached, the views and getString can no longer be used, so the reply
                    // is dropped.
                    if (!isAdded())
                        return;
                    swipeContainer.setRefreshing(false);
                    categoryResult = result;
                    renderView(result);
                }

                @Override
                public void error(TTError e) {
                    if (!isAdded())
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


        } else {
            // No category to show: leave the screen after a short delay
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked again because the user may have left within that second; once
                    // detached, getActivity() would be null.
                    if (isAdded()) {
                        getActivity().onBackPressed();
                    }
                }
            }, 1000);
        }

    }

    private void renderView(List<CategoryNecessity> result) {
        // The category matching the id wins; if none matches, the first one is shown, and an empty
        // list shows none.
        for (CategoryNecessity cN: result) {
            if (cN.getId().equals(necessityCategoryId)) {
                renderCategory(cN);
                return;
            }
        }
        if (!result.isEmpty()) {
            renderCategory(result.get(0));
        }
    }

    @Override
    protected void setupView() {
        super.setupView();

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        // Position 0 spans both columns so the header fills its row, and each later item takes one
        // column: header at 0, then items 1 and 2 side by side, then 3 and 4.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void refreshCancelSearch() {
        // The same grid and span rule as in setupView is built again, so the header spans both
        // columns when the category is redrawn.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        // Before a load has succeeded there are no categories to restore.
        if (categoryResult != null) {
            renderView(categoryResult);
        }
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
        // The query is saved with the current time before the search runs.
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

    private void renderCategory(CategoryNecessity cN) {
        // The description is copied into the subtitle on the cached category object itself, so
        // each redraw copies it again to the same value.
        cN.setSubTitle(cN.getDescription());
        // The necessities list goes through a raw List cast to fit the adapter's parameter type.
        GalleryHeaderAdapter adapter = new GalleryHeaderAdapter(getContext(), cN, (List) cN.getNecessities());
        recyclerView.setAdapter(adapter);
    }
}
