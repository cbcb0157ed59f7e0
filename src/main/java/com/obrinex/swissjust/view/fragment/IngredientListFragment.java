/*
 * Lists all ingredients in a two-column grid, with the search box and history from the base search
 * fragment. refresh either replays search results handed over in searchHomeResults, using them
 * once and clearing them, or resets the search UI and loads the full ingredient list through the
 * controller. Loaded ingredients are tagged with the see-all content type, cached in
 * resultIngredients and rendered, and refreshCancelSearch redraws that cache. Submitting a query
 * stores it in search history with a timestamp before searching, and focusing the search box hides
 * the toolbar and shows the history.
 */
package com.obrinex.swissjust.view.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.controller.IngredientController;
import com.obrinex.swissjust.model.Ingredient;
import com.obrinex.swissjust.model.SearchHistoryItem;
import com.obrinex.swissjust.model.TTError;
import com.obrinex.swissjust.model.gallery.ContentType;
import com.obrinex.swissjust.util.TTResultListener;
import com.obrinex.swissjust.view.adapter.GalleryHorizontalAdapter;

import java.util.List;

public class IngredientListFragment extends BaseSearchRecyclerFragment {

    private IngredientController controller;
    private List<Ingredient> resultIngredients;

    @Override
    protected void setupController() {
        // super runs first so the base class's own controller setup is kept.
        super.setupController();
        controller = new IngredientController(getContext());
    }

    @Override
    protected void refresh() {
        swipeContainer.setRefreshing(true);
        if (this.searchHomeResults != null) {
            // Search mode is switched on first, so the toolbar and history are in the search state
            // before the handed-over results are shown; the field is then cleared so the next
            // refresh does a normal load.
            onFocusChange(search, true);
            handleSearchResults(searchHomeResults);
            searchHomeResults = null;
            return;
        }
        cancelSearch();
        view_empty_state.setVisibility(View.GONE);
        controller.getIngredientList(new TTResultListener<List<Ingredient>>() {
            @Override
            public void success(List<Ingredient> result) {
                // A null context means the fragment is detached; the reply is dropped.
                if (getContext() == null)
                    return;
                swipeContainer.setRefreshing(false);

                // Every item is tagged INGREDIENT_SEE_ALL in place, so the cached list holds the
                // tagged items too.
                for (int i = 0; i < result.size(); i++) {
                    result.get(i).setType(ContentType.INGREDIENT_SEE_ALL);
                }
                resultIngredients = result;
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
        // The title is set right after the request is sent, not in a callback, so it shows while
        // loading and after an error as well.
        title_text.setVisibility(View.VISIBLE);
        title_text.setText(getString(R.string.label_ingredientes));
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
        // Returning false lets the SearchView also run its default submit action.
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus on the search view changes the layout; losing focus does nothing, and
        // restoring the toolbar is left to cancelSearch.
        if (v == search && hasFocus){
            screenToolbar.setVisibility(View.GONE);
            cancel_search_button.setVisibility(View.VISIBLE);
            setupHistoryAdapter();
        }
    }

    @Override
    protected void refreshCancelSearch() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        renderView(resultIngredients);
    }

    private void renderView(List<Ingredient> result) {
        // Each call builds a new two-column grid and a new adapter.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new GalleryHorizontalAdapter(getContext(), (List) result));
    }
}
