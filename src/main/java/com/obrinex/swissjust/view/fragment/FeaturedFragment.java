/*
 * Drives the home screen, which shows the featured feed of best sellers, latest products and
 * promotions and also works as a search screen. refresh loads the feed through FeaturedController
 * into GalleryContainers shown by GenericGalleryAdapter. When the search field gains focus, the
 * toolbar is hidden and a HistoryGalleryAdapter is built from saved searches and viewed products
 * in SharedPreferences. Submitting a query saves it to that history and runs it through
 * HomeController. The result is shown as sections and kept in searchHomeResults so that the next
 * refresh replays it. The cancel button brings back the toolbar and the feed sections.
 */
package com.obrinex.swissjust.view.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obrinex.swissjust.R;
import com.obrinex.swissjust.controller.FeaturedController;
import com.obrinex.swissjust.controller.HomeController;
import com.obrinex.swissjust.model.FeaturedItemDTO;
import com.obrinex.swissjust.model.HomeItemDTO;
import com.obrinex.swissjust.model.ProductHistory;
import com.obrinex.swissjust.model.ProductHistoryItem;
import com.obrinex.swissjust.model.ProductSnapshot;
import com.obrinex.swissjust.model.SearchHistory;
import com.obrinex.swissjust.model.SearchHistoryItem;
import com.obrinex.swissjust.model.TTError;
import com.obrinex.swissjust.model.gallery.ContentType;
import com.obrinex.swissjust.model.gallery.GalleryContainer;
import com.obrinex.swissjust.util.TTResultListener;
import com.obrinex.swissjust.view.adapter.GenericGalleryAdapter;
import com.obrinex.swissjust.view.adapter.HistoryGalleryAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class FeaturedFragment extends BaseMVCFragment implements SearchView.OnQueryTextListener,
        View.OnFocusChangeListener {

    @BindView(R.id.swipeContainer)
    protected SwipeRefreshLayout swipeContainer;

    @Nullable
    @BindView(R.id.home_search)
    protected SearchView searchView;

    @Nullable
    @BindView(R.id.cancel_search_button)
    protected Button cancel_search_button;

    @Nullable
    @BindView(R.id.screenToolbar)
    protected View screenToolbar;

    @BindView(R.id.home_list)
    protected RecyclerView recyclerView;

    @BindView(R.id.empty_title)
    protected TextView empty_title;

    @Nullable
    @BindView(R.id.empty_text)
    protected TextView empty_text;

    /**
     * Feed sections from the last successful feed load. The no-argument setupAdapter shows them,
     * while search results go into a local list, so a search never overwrites this field.
     */
    protected List<GalleryContainer> containers;

    @BindView(R.id.view_empty_state)
    protected View view_empty_state;

    private GenericGalleryAdapter adapter;

    private FeaturedController controller;
    /**
     * The last search result. While it is set, the next refresh shows these results again instead
     * of the feed, then clears it. The refresh after that loads the feed. Cancelling the search
     * clears it too.
     */
    private HomeItemDTO searchHomeResults;

    /**
     * Used only for searches; controller loads the feed.
     */
    private HomeController controller_home;

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    protected void setupController() {
        controller = new FeaturedController(getContext());
        controller_home = new HomeController(getContext());
    }

    @Override
    protected void setupView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        //Accessing the search bar resources for make a try of personalize it
        View searchPlate = searchView.getChildAt(0);
        LinearLayout linearLayout1 = (LinearLayout) searchPlate;
        // Reaches the search text field by walking the SearchView's children at fixed indexes.
        // Each cast depends on the support SearchView's internal layout having that shape.
        View searchPlate1 = linearLayout1.getChildAt(2);
        LinearLayout linearLayout3 = (LinearLayout) searchPlate1;
        View searchPlate2 = linearLayout3.getChildAt(1);
        LinearLayout linearLayout2 = (LinearLayout) searchPlate2;
        AutoCompleteTextView searchTextView = (AutoCompleteTextView) linearLayout2.getChildAt(0);

        // Changing the search bar resources
        searchTextView.setTextColor(getResources().getColor(R.color.color_header));
        searchTextView.setTextSize(14);
        searchPlate2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.trasparent));


        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        searchView.setOnQueryTextListener(this);
        searchView.setOnQueryTextFocusChangeListener(this);
        // Leaves search mode and shows the feed sections from the last feed load again.
        // cancelSearch does not change the adapter, so setupAdapter must follow it.
        cancel_search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelSearch();
                setupAdapter();
            }
        });

        TextView et = (TextView) searchView.findViewById(R.id.search_src_text);
        et.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);

    }

    @Override
    protected void refresh() {

        swipeContainer.setRefreshing(true);

        // A stored search result is replayed once instead of loading the feed. onFocusChange comes
        // first because it puts the screen into search mode and installs the history adapter;
        // handleSearchResults then replaces that adapter with the results. Clearing the field
        // makes the refresh after this one load the feed.
        if (searchHomeResults != null) {
            onFocusChange(searchView, true);
            handleSearchResults(searchHomeResults);
            searchHomeResults = null;
            return;
        }

        if (view_empty_state != null)
            view_empty_state.setVisibility(View.GONE);

        controller.getFeaturedFeed(new TTResultListener<FeaturedItemDTO>() {
            @Override
            public void success(FeaturedItemDTO result) {

                // The list stays shown while this loads, so a tap can move this screen to the
                // back stack, where its views are gone, before the answer comes.
                if (getView() == null) return;
                swipeContainer.setRefreshing(false);

                // Each load starts a new list, so sections from an earlier load are dropped.
                // Sections are added in a fixed order, and only those with at least one item are
                // added.
                containers = new ArrayList<GalleryContainer>();

                GalleryContainer bestSellers = new GalleryContainer(result.getBestSellers(), getString(R.string.title_best_sellers), getString(R.string.text_best_sellers), ContentType.PRODUCT_BEST_SELLERS);
                GalleryContainer newProducts = new GalleryContainer(result.getLatestProducts(), getString(R.string.title_lastest), getString(R.string.text_latest), ContentType.PRODUCT_LATEST);
                GalleryContainer promotions = new GalleryContainer(result.getPromotions(), getString(R.string.promociones), getString(R.string.text_our_promosions_just), ContentType.PROMOTION);

                if (result.getBestSellers().size() > 0) {
                    containers.add(bestSellers);
                }

                if (result.getLatestProducts().size() > 0) {
                    containers.add(newProducts);
                }

                if (result.getPromotions().size() > 0) {
                    containers.add(promotions);
                }

                // When all three sections are empty, the list is hidden and the empty state shows
                // the "empty home" title without the extra text.
                if(containers.size() > 0)
                    setupAdapter();
                else{
                    if(empty_title != null)
                        empty_title.setText(getString(R.string.text_empty_home));
                    if(empty_text != null)
                        empty_text.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    if (view_empty_state != null)
                        view_empty_state.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void error(TTError error) {
                if (getView() == null) return;
                swipeContainer.setRefreshing(false);
                // The list is hidden on failure so the connection-error state takes its place.
                recyclerView.setVisibility(View.GONE);
                if (empty_title != null)
                    empty_title.setText(getString(R.string.text_error_connection));
                if (empty_text != null)
                    empty_text.setVisibility(View.VISIBLE);
                if (view_empty_state != null)
                    view_empty_state.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Shows the feed sections held in the containers field and keeps whatever layout manager is
     * already set.
     */
    protected void setupAdapter() {
        recyclerView.setVisibility(View.VISIBLE);
        adapter = new GenericGalleryAdapter(getContext(), containers);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Used for search results. It puts back a new linear layout manager and hides the empty state,
     * because history or an earlier error may have left the screen changed. Unlike other paths it
     * does not null-check view_empty_state.
     */
    protected void setupAdapter(List<GalleryContainer> containers) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        view_empty_state.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(new GenericGalleryAdapter(getContext(), containers));
    }


    /**
     * Restores the toolbar and hides the cancel button. It clears the query without submitting it,
     * drops focus, and forgets stored search results so that the next refresh loads the feed.
     */
    protected void cancelSearch() {
        screenToolbar.setVisibility(View.VISIBLE);
        cancel_search_button.setVisibility(View.GONE);
        searchView.setQuery("", false);
        searchView.clearFocus();
        searchHomeResults = null;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {

        // The query is stored with the current time so that saveQuery can order the history newest
        // first.
        SearchHistoryItem searchHistoryItem = new SearchHistoryItem(query, System.currentTimeMillis());
        saveQuery(searchHistoryItem);

        searchView.clearFocus();

        search(query);

        // Returning false leaves the SearchView's own submit handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing does nothing; a search runs only on submit.
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // Only gaining focus on the search field has an effect. Losing it, as after submit or
        // cancel, leaves the screen as it is.
        if (v == searchView) {

            if (hasFocus) {
                screenToolbar.setVisibility(View.GONE);
                cancel_search_button.setVisibility(View.VISIBLE);

                setupHistoryAdapter();

            }

        }
    }

    /**
     * Adds a term to the JSON search history in SharedPreferences. Entries whose term equals the
     * new one exactly are removed first. The new item is added, the list is sorted newest first
     * and then cut to 15 entries. For example, with 15 stored terms and a new term, there are 16
     * after adding. Sorting puts the new term first, and the loop drops the oldest one from the
     * end. When the new term is already present, the count stays at 15 and that term moves to the
     * front.
     */
    private void saveQuery(SearchHistoryItem item) {

        Gson gson = new GsonBuilder().create();
        SharedPreferences prefs = getContext().getSharedPreferences("SwissJust_prefs", Context.MODE_PRIVATE);
        String jsonRawResults = prefs.getString("pref_search_history", "");
        SearchHistory searchHistory = null;

        if (StringUtils.isEmpty(jsonRawResults)) {

            searchHistory = new SearchHistory();
            searchHistory.getItems().add(item);

        } else {

            searchHistory = gson.fromJson(jsonRawResults, SearchHistory.class);

            // Matches are collected first and removed afterwards, because removing from the list
            // while the loop iterates over it would throw.
            ArrayList<SearchHistoryItem> toRemove = new ArrayList<SearchHistoryItem>();
            for (SearchHistoryItem currentItem : searchHistory.getItems()) {
                if (currentItem.getTerm().equals(item.getTerm())) {
                    toRemove.add(currentItem);
                }
            }

            searchHistory.getItems().removeAll(toRemove);

            searchHistory.getItems().add(item);

            Collections.sort(searchHistory.getItems(), new Comparator<SearchHistoryItem>() {
                @Override
                public int compare(SearchHistoryItem item1, SearchHistoryItem item2) {

                    // Comparing item2 to item1 gives descending time, so the newest search comes
                    // first.
                    return Long.compare(item2.getTime(), item1.getTime());
                }
            });

            while (searchHistory.getItems().size() > 15) {
                searchHistory.getItems().remove(searchHistory.getItems().size() - 1);
            }

        }

        // apply writes the preferences without blocking this thread.
        prefs.edit().putString("pref_search_history", gson.toJson(searchHistory)).apply();
    }

    /**
     * Builds the search-mode screen from the stored search history and product history. It returns
     * at once when the history adapter is already showing, so repeated focus events do not rebuild
     * it. With no stored search history it uses an empty one. The viewed-products section is added
     * only when a product history is stored.
     */
    protected void setupHistoryAdapter() {

        if (recyclerView.getAdapter() instanceof HistoryGalleryAdapter) return;

        Gson gson = new GsonBuilder().create();
        SharedPreferences prefs = getContext().getSharedPreferences("SwissJust_prefs", Context.MODE_PRIVATE);
        String jsonRawResults = prefs.getString("pref_search_history", "");
        SearchHistory searchHistory = null;

        if (StringUtils.isEmpty(jsonRawResults)) {

            searchHistory = new SearchHistory();

        } else {

            searchHistory = gson.fromJson(jsonRawResults, SearchHistory.class);

        }

        List<GalleryContainer> containers = new ArrayList<GalleryContainer>();
        String productJsonRaw = prefs.getString("pref_product_history", "");
        if (!StringUtils.isEmpty(productJsonRaw)) {
            ProductHistory productHistory = gson.fromJson(productJsonRaw, ProductHistory.class);
            ArrayList<ProductSnapshot> productSnapshots = new ArrayList<ProductSnapshot>();
            for (ProductHistoryItem item : productHistory.getItems()) {
                productSnapshots.add(item.getProductSnapshot());
            }
            // The product-history section has no subtitle.
            containers.add(new GalleryContainer(productSnapshots, getString(R.string.title_product_history), "", ContentType.PRODUCT_HISTORY));

        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        view_empty_state.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        HistoryGalleryAdapter adapter = new HistoryGalleryAdapter(getContext(), containers, searchHistory);
        recyclerView.setAdapter(adapter);
    }

    private void search(String query) {

        // The spinner is turned off by handleSearchResults or by the error callback.
        swipeContainer.setRefreshing(true);

        if (view_empty_state != null)
            view_empty_state.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);

        controller_home.searchHome(query, new TTResultListener<HomeItemDTO>() {
            @Override
            public void success(HomeItemDTO result) {
                // The result is stored even if the fragment has been detached, in which case
                // handleSearchResults returns before touching any view.
                searchHomeResults = result;
                handleSearchResults(result);
            }

            @Override
            public void error(TTError error) {
                if (getContext() == null) return;
                // On failure the query text is cleared and the connection-error state is shown.
                // The list stays hidden from the start of the search.
                searchView.setQuery("", false);
                swipeContainer.setRefreshing(false);
                if (empty_title != null)
                    empty_title.setText(getString(R.string.text_error_connection));
                if (empty_text != null)
                    empty_text.setVisibility(View.VISIBLE);
                if (view_empty_state != null)
                    view_empty_state.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Builds up to four sections in this order: necessities, categories, ingredients and products.
     * Each section is skipped when its list is null or empty. Only the products section passes the
     * extra true flag to GalleryContainer. When nothing matched, the empty state is shown, and the
     * list keeps the visibility it had before.
     */
    private void handleSearchResults(HomeItemDTO result) {

        if (getContext() == null) return;

        swipeContainer.setRefreshing(false);

        List<GalleryContainer> containers = new ArrayList<>();

        // Each Log.e call here serialises the whole result with Gson and logs it at error level
        // under the SearchDebug tag.
        Log.e("SearchDebug", " - FeaturedFragment - " + new Gson().toJson(result));

        if(result.getNecessities() != null && result.getNecessities().size() > 0){
            GalleryContainer necessities = new GalleryContainer(result.getNecessities(), getResources().getString(R.string.title_necesidades), "", ContentType.NECESITY_CATEGORY);
            containers.add(necessities);
        }

        if(result.getCategories() != null && result.getCategories().size() > 0){
            GalleryContainer categoriesL = new GalleryContainer(result.getCategories(),getResources().getString(R.string.title_productos), "", ContentType.PRODUCT_CATEGORY);
            containers.add(categoriesL);
        }

        if(result.getIngredients() != null && result.getIngredients().size() > 0){
            GalleryContainer ingredients = new GalleryContainer(result.getIngredients(),getResources().getString(R.string.title_ingredientes), "", ContentType.INGREDIENT_SEE_ALL);
            containers.add(ingredients);
        }

        Log.e("SearchDebug", " - A - " + new Gson().toJson(result));

        if(result.getProducts() != null) {
            Log.e("SearchDebug", " - B - " + new Gson().toJson(result));
            if (result.getProducts().size() > 0) {
                Log.e("SearchDebug", " - C - " + new Gson().toJson(result));
                GalleryContainer products = new GalleryContainer(result.getProducts(),getResources().getString(R.string.title_productos_item), "", ContentType.PRODUCT_SEE_ALL, true);
                containers.add(products);
            }
        }

        if (containers.size() > 0) {
            setupAdapter(containers);
        } else {
            if (empty_title != null)
                empty_title.setText(getString(R.string.text_empty_home));
            if (empty_text != null)
                empty_text.setVisibility(View.GONE);
            if (view_empty_state != null)
                view_empty_state.setVisibility(View.VISIBLE);
        }
    }

}
