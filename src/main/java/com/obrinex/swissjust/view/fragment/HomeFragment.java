/*
 * Home screen fragment that shows a vertical list of gallery sections built from the home feed,
 * runs searches over the same data, and shows a history view when the search field gains focus. It
 * overrides BaseMVCFragment's createView, setupController, setupView and refresh, and
 * HomeController returns its results through TTResultListener callbacks. Submitting a query first
 * saves it to a capped, newest-first search history in the app's shared preferences, then starts
 * the search. The search response is kept in searchHomeResults, so refresh shows it again until
 * cancelSearch clears that field. The history view reads this search history and a stored product
 * history from the same preferences file.
 */
package com.obrinex.swissjust.view.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obrinex.swissjust.R;
import com.obrinex.swissjust.controller.HomeController;
import com.obrinex.swissjust.model.HomeItemDTO;
import com.obrinex.swissjust.model.ProductHistory;
import com.obrinex.swissjust.model.ProductHistoryItem;
import com.obrinex.swissjust.model.SearchHistory;
import com.obrinex.swissjust.model.SearchHistoryItem;
import com.obrinex.swissjust.model.TTError;
import com.obrinex.swissjust.model.gallery.ContentType;
import com.obrinex.swissjust.model.gallery.GalleryContainer;
import com.obrinex.swissjust.model.gallery.GalleryItem;
import com.obrinex.swissjust.util.TTResultListener;
import com.obrinex.swissjust.view.adapter.GalleryGridAdapter;
import com.obrinex.swissjust.view.adapter.GenericGalleryAdapter;
import com.obrinex.swissjust.view.adapter.HistoryGalleryAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class HomeFragment extends BaseMVCFragment implements SearchView.OnQueryTextListener, View.OnFocusChangeListener {

    private String TAG = HomeFragment.class.getName();

    @BindView(R.id.home_list)
    protected RecyclerView recyclerView;

    @BindView(R.id.swipeContainer)
    protected SwipeRefreshLayout swipeContainer;

    @Nullable
    @BindView(R.id.notification_button)
    protected ImageView notificationButton;

    @Nullable
    @BindView(R.id.home_search)
    protected SearchView searchView;

    @Nullable
    @BindView(R.id.view_empty_state)
    protected View view_empty_state;

    @Nullable
    @BindView(R.id.screenToolbar)
    protected View screenToolbar;

    @Nullable
    @BindView(R.id.cancel_search_button)
    protected Button cancel_search_button;

    @Nullable
    @BindView(R.id.empty_title)
    protected TextView empty_title;

    @Nullable
    @BindView(R.id.empty_text)
    protected TextView empty_text;

    /**
     * Created in setupController; every feed and search request goes through it.
     */
    private HomeController controller;
    private GenericGalleryAdapter adapter;

    /**
     * Sections from the last successful getHomeFeed. The no-argument setupAdapter shows them, so
     * the cancel button returns to the feed without a network call.
     */
    protected List<GalleryContainer> containers;
    /**
     * Non-null while a search result is on screen; it is set in search's success callback and
     * cleared by cancelSearch.
     */
    private HomeItemDTO searchHomeResults;

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_home,container,false);
    }

    @Override
    protected void setupController() {
        controller = new HomeController(getContext());
    }

    /**
     * Once a search has succeeded, a refresh shows its stored results again instead of reloading
     * the feed, until the search is cancelled.
     */
    @Override
    protected void refresh() {
        // The spinner starts here, and each path turns it off in its callback or in
        // handleSearchResults.
        swipeContainer.setRefreshing(true);
        if(searchHomeResults != null) {
            // Acts as if the search field had gained focus, so the toolbar hides and the cancel
            // button shows. This also swaps in the history adapter, which handleSearchResults
            // replaces whenever the stored results hold at least one section.
            onFocusChange(searchView, true);
            handleSearchResults(searchHomeResults);
        }else {
            if(view_empty_state != null) {
                view_empty_state.setVisibility(View.GONE);
            }
            // The list stays hidden while the request runs, so old content doesn't show during
            // loading.
            recyclerView.setVisibility(View.GONE);
            controller.getHomeFeed(new TTResultListener<HomeItemDTO>() {
                @Override
                public void success(HomeItemDTO homeItemDTO) {
                    // The callback can arrive after the fragment is detached; a null context means
                    // there is no UI left to update.
                    if (getContext() == null) return;
                    swipeContainer.setRefreshing(false);
                    searchView.setQuery("", false);
                    containers = new ArrayList<>();

                    // Sections are added in a fixed order (necessities, categories, ingredients),
                    // each only when its list is non-null and non-empty. For example, empty
                    // necessities plus three categories gives a single section. Only the
                    // categories section passes the extra true flag.
                    if (homeItemDTO.getNecessities() != null && homeItemDTO.getNecessities().size() > 0) {
                        containers.add(new GalleryContainer(homeItemDTO.getNecessities(), getResources().getString(R.string.title_necesidades),
                                getResources().getString(R.string.subtitle_necesidades), ContentType.NECESITY_CATEGORY));

                    }
                    if (homeItemDTO.getCategories() != null && homeItemDTO.getCategories().size() > 0) {
                        containers.add(new GalleryContainer(homeItemDTO.getCategories(), getResources().getString(R.string.title_productos),
                                getResources().getString(R.string.subtitle_productos), ContentType.PRODUCT_CATEGORY, true));

                    }
                    if (homeItemDTO.getIngredients() != null && homeItemDTO.getIngredients().size() > 0) {
                        containers.add(new GalleryContainer(homeItemDTO.getIngredients(), getResources().getString(R.string.title__home_ingredientes),
                                getResources().getString(R.string.subtitle_ingredientes), ContentType.INGREDIENT_SEE_ALL));

                    }

                    // Resets the toolbar, the cancel button and search focus, and clears
                    // searchHomeResults, so a fresh feed always leaves search mode.
                    cancelSearch();

                    // When all three lists are empty, the empty state shows text_empty_home with
                    // empty_text hidden, whereas the error path shows empty_text.
                    if (containers.size() > 0) {
                        setupAdapter();
                    } else {

                        if(empty_title != null) {
                            empty_title.setText(getString(R.string.text_empty_home));
                        }
                        if(empty_text != null) {
                            empty_text.setVisibility(View.GONE);
                        }
                        if(view_empty_state != null) {
                            view_empty_state.setVisibility(View.VISIBLE);
                        }

                    }
                }

                @Override
                public void error(TTError e) {
                    // The error uses the same empty-state view with the connection-error title;
                    // the list stays hidden from before the request.
                    if (getContext() == null) return;
                    searchView.setQuery("", false);
                    swipeContainer.setRefreshing(false);
                    if(empty_title != null) {
                        empty_title.setText(getString(R.string.text_error_connection));
                    }
                    if(empty_text != null) {
                        empty_text.setVisibility(View.VISIBLE);
                    }
                    if(view_empty_state != null) {
                        view_empty_state.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Override
    protected void setupView() {
       /* Tipografia da searchView */
        LinearLayout searchLinearLayout1 = (LinearLayout) searchView.getChildAt(0);
        // Reaches the SearchView's text field by walking its internal children at fixed indices
        // (0, 2, 1, 0). This depends on the support SearchView's layout, and a cast throws
        // ClassCastException if that layout differs.
        LinearLayout searchLinearLayout2 = (LinearLayout) searchLinearLayout1.getChildAt(2);
        LinearLayout searchLinearLayout3 = (LinearLayout) searchLinearLayout2.getChildAt(1);
        AutoCompleteTextView searchAutoComplete = (AutoCompleteTextView) searchLinearLayout3.getChildAt(0);
        searchAutoComplete.setTextColor(getResources().getColor(R.color.color_header));
        searchAutoComplete.setTextSize(14);
        searchLinearLayout3.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.trasparent));


        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh goes through refresh, so while a search is active it shows the
                // stored search results instead of the feed.
                refresh();
            }
        });

        /* SearchView */
        searchView.setOnQueryTextListener(this);
        // Focus changes on the query field switch the list to the history view; see onFocusChange.
        searchView.setOnQueryTextFocusChangeListener(this);

        cancel_search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves search mode and shows the feed sections cached in containers, without
                // reloading them.
                cancelSearch();
                setupAdapter();
            }
        });

        TextView searchTextView = (TextView) searchView.findViewById(R.id.search_src_text);
        // This runs after the setTextSize(14) above, so the view with id search_src_text ends up
        // at 11 sp.
        searchTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
    }


    /**
     * Clears the query text without submitting it, drops focus and nulls searchHomeResults, so the
     * next refresh loads the feed. It doesn't change the adapter, so callers follow it with
     * setupAdapter.
     */
    protected void cancelSearch(){
        screenToolbar.setVisibility(View.VISIBLE);
        cancel_search_button.setVisibility(View.GONE);
        searchView.setQuery("", false);
        searchView.clearFocus();
        searchHomeResults = null;
    }

    protected void setupHistoryAdapter(){
        // Returns early when history is already shown, so repeated focus events don't rebuild the
        // list.
        if(recyclerView.getAdapter() instanceof HistoryGalleryAdapter) return;
        Gson gson = new GsonBuilder().create();
        SharedPreferences prefs = getContext().getSharedPreferences("SwissJust_prefs",
                Context.MODE_PRIVATE);

        SearchHistory searchHistory;
        String searchHistoryPref = prefs.getString("pref_search_history", "");
        // A missing or empty preference gives a new empty SearchHistory; anything else is parsed
        // as JSON by Gson.
        if(StringUtils.isEmpty(searchHistoryPref)) searchHistory = new SearchHistory();
        else searchHistory = gson.fromJson(searchHistoryPref, SearchHistory.class);

        ArrayList<GalleryContainer> containers = new ArrayList<>();

        String productHistoryPref = prefs.getString("pref_product_history", "");
        // The product-history section is added only when something is stored. The search history
        // goes to the adapter as a separate argument rather than as a container.
        if(!StringUtils.isEmpty(productHistoryPref)){
            ProductHistory productHistory = gson.fromJson(productHistoryPref, ProductHistory.class);
            ArrayList<GalleryItem> items = new ArrayList<>();
            for(ProductHistoryItem productHistoryItem : productHistory.getItems())
                items.add(productHistoryItem.getProductSnapshot());
            containers.add(new GalleryContainer(items, getString(R.string.title_product_history), "", ContentType.PRODUCT_HISTORY));
        }


        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        view_empty_state.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        HistoryGalleryAdapter historyGalleryAdapter = new HistoryGalleryAdapter(getContext(), containers,searchHistory);

        recyclerView.setAdapter(historyGalleryAdapter);
    }


    /**
     * Shows the given sections, such as search results, without touching the containers field, so
     * cancelling a search can still restore the feed.
     */
    protected void setupAdapter(List<GalleryContainer> containerList){
        Gson gson = new Gson();
        String json = gson.toJson(containerList);
        Log.e("Velmora", " - HomeFragment - " + json);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        view_empty_state.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(new GenericGalleryAdapter(getContext(), containerList));
    }

    protected void setupAdapter(){
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        view_empty_state.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // Keeps a reference to the feed adapter in adapter; the search-result adapter in the
        // overload above is not kept.
        adapter = new GenericGalleryAdapter(getContext(), containers);
        recyclerView.setAdapter(adapter);
    }

    private void search(String query) {
        // Mirrors the start of a feed refresh: spinner on, and both the empty state and the list
        // hidden until the callback.
        swipeContainer.setRefreshing(true);

        if(view_empty_state != null) {
            view_empty_state.setVisibility(View.GONE);
        }
        recyclerView.setVisibility(View.GONE);

        controller.searchHome(query, new TTResultListener<HomeItemDTO>() {
            @Override
            public void success(HomeItemDTO homeItemDTO) {
                // Kept so that refresh() can show the search results again
                searchHomeResults = homeItemDTO;
                // The detached-context check runs inside handleSearchResults, after the response
                // has already been stored.
                handleSearchResults(searchHomeResults);
            }

            @Override
            public void error(TTError e) {
                if (getContext() == null) return;
                // A failed search also clears the query text but leaves searchHomeResults as it
                // was.
                searchView.setQuery("", false);
                swipeContainer.setRefreshing(false);
                if(empty_title != null) {
                    empty_title.setText(getString(R.string.text_error_connection));
                }
                if(empty_text != null) {
                    empty_text.setVisibility(View.VISIBLE);
                }
                if(view_empty_state != null) {
                    view_empty_state.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Builds up to four sections, in order: necessities, categories, ingredients, products. Each
     * has an empty subtitle and the true flag, and each is added only when non-empty. The products
     * section appears only here, never in the feed, and ingredients use title_ingredientes rather
     * than the feed's title__home_ingredientes.
     */
    private void handleSearchResults(HomeItemDTO homeItemDTO) {
        if (getContext() == null) return;
        swipeContainer.setRefreshing(false);
        List<GalleryContainer> containerList = new ArrayList<>();
        Gson gson = new Gson();
        String json = gson.toJson(homeItemDTO);
        Log.e("Velmora", " - HomeFragment - " + json);

        if (homeItemDTO.getNecessities() != null && homeItemDTO.getNecessities().size() > 0) {
            containerList.add(new GalleryContainer(homeItemDTO.getNecessities(), getResources().getString(R.string.title_necesidades),
                    "", ContentType.NECESITY_CATEGORY, true));

        }
        if (homeItemDTO.getCategories() != null && homeItemDTO.getCategories().size() > 0) {
            containerList.add(new GalleryContainer(homeItemDTO.getCategories(), getResources().getString(R.string.title_productos),
                    "", ContentType.PRODUCT_CATEGORY, true));

        }
        if (homeItemDTO.getIngredients() != null && homeItemDTO.getIngredients().size() > 0) {
            containerList.add(new GalleryContainer(homeItemDTO.getIngredients(), getResources().getString(R.string.title_ingredientes),
                    "", ContentType.INGREDIENT_SEE_ALL, true));

        }
        Log.e("Velmora", " - A - " + new Gson().toJson(homeItemDTO));
        // Products pass a null check and then a size check, the same rule the other three lists
        // apply in a single condition.
        if (homeItemDTO.getProducts() != null) {
            Log.e("Velmora", " - B - " + new Gson().toJson(homeItemDTO));
            if (homeItemDTO.getProducts().size() > 0) {
                Log.e("Velmora", " - C - " + new Gson().toJson(homeItemDTO));
                containerList.add(new GalleryContainer(homeItemDTO.getProducts(), getResources().getString(R.string.title_productos_item),
                        "", ContentType.PRODUCT_SEE_ALL, true));
            }
        }

        // With no sections at all, the same empty state as an empty feed is shown.
        if (containerList.size() > 0) {
            setupAdapter(containerList);
        } else {

            if(empty_title != null) {
                empty_title.setText(getString(R.string.text_empty_home));
            }
            if(empty_text != null) {
                empty_text.setVisibility(View.GONE);
            }
            if(view_empty_state != null) {
                view_empty_state.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Shows the stored product history as a two-column grid. Position 0 spans both columns and
     * every later position takes one; with four entries after position 0, the rows hold 1, 2 and 2
     * items. If nothing is stored, the method changes nothing.
     */
    public void showProductHistory(){

        Gson gson = new com.google.gson.GsonBuilder().create();
        SharedPreferences prefs = getContext().getSharedPreferences("SwissJust_prefs",
                Context.MODE_PRIVATE);

        ProductHistory productHistory;
        String productHistoryPref = prefs.getString("pref_product_history", "");
        if(!StringUtils.isEmpty(productHistoryPref)){
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
            // The cast holds because the layout manager was set to a GridLayoutManager on the line
            // above.
            GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position==0) {
                        return 2;
                    }
                    return 1;
                }
            });

            productHistory = gson.fromJson(productHistoryPref, ProductHistory.class);
            ArrayList<GalleryItem> items = new ArrayList<>();

            for(ProductHistoryItem productHistoryItem : productHistory.getItems()){
                items.add(productHistoryItem.getProductSnapshot());
            }

            view_empty_state.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(new GalleryGridAdapter(getContext(), items,getString(R.string.title_product_history)));
        }
    }


    /**
     * Records a submitted query. It drops any stored entries with the same term, appends the new
     * one, sorts newest first and keeps at most 15. Resubmitting an existing term moves it to the
     * top without growing the list. With 15 stored and a new term, the list reaches 16 and the
     * oldest entry is cut. The very first query is saved as a one-item list with no sort.
     */
    private void saveQuery(SearchHistoryItem query){

        Gson gson = new com.google.gson.GsonBuilder().create();

        SearchHistory searchHistory;
        SharedPreferences prefs = getContext().getSharedPreferences("SwissJust_prefs",
                Context.MODE_PRIVATE);
        String searchHistoryPref = prefs.getString("pref_search_history", "");
        if(StringUtils.isEmpty(searchHistoryPref)){
            searchHistory = new SearchHistory();
            searchHistory.getItems().add(query);
        }
        else {
            searchHistory = gson.fromJson(searchHistoryPref, SearchHistory.class);
            List<SearchHistoryItem> toRemove = new ArrayList<>();
            for (SearchHistoryItem item : searchHistory.getItems())
                if (item.getTerm().equals(query.getTerm())) toRemove.add(item);
            searchHistory.getItems().removeAll(toRemove);
            searchHistory.getItems().add(query);
            Collections.sort(searchHistory.getItems(), new Comparator<SearchHistoryItem>() {
                public int compare(SearchHistoryItem lhs, SearchHistoryItem rhs) {
                    // Arguments are swapped to give descending time, so the newest entry comes
                    // first.
                    return Long.compare(rhs.getTime(), lhs.getTime());
                }
            });
            int limit = 15;
            while (searchHistory.getItems().size() > limit) {
                // After the descending sort, the end of the list holds the oldest entries, so
                // trimming from there keeps the most recent 15.
                searchHistory.getItems().remove(searchHistory.getItems().size() - 1);
            }
        }
        // The whole history is serialised again and written asynchronously with apply.
        prefs.edit().putString("pref_search_history",gson.toJson(searchHistory)).apply();
    }

    @Override
    public boolean onQueryTextSubmit(String searchText) {
        // The timestamp is what saveQuery sorts on.
        SearchHistoryItem item = new SearchHistoryItem(searchText, System.currentTimeMillis());
        saveQuery(item);
        searchView.clearFocus();
        search(searchText);

        // Returning false leaves the SearchView's default submit action in place.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Nothing searches while the user types; only submit triggers a search.
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus on searchView has an effect; losing it does nothing, so the toolbar
        // stays hidden until cancelSearch.
        if(v == searchView) {
            if(hasFocus){
                screenToolbar.setVisibility(View.GONE);
                cancel_search_button.setVisibility(View.VISIBLE);
                setupHistoryAdapter();
            }
        }
    }
}
