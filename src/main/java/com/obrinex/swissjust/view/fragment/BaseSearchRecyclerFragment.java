/*
 * Base for search screens: a SearchView over a RecyclerView, with history kept as JSON in the
 * "SwissJust_prefs" SharedPreferences. Focusing the search field hides the toolbar, shows a cancel
 * button and swaps in a history list. Submitting a query stores it in history and asks
 * HomeController for results, which arrive in a callback and are shown as gallery sections or an
 * empty or error state. The view fields are filled by the generated binding class. The callbacks
 * check isAdded() before touching views, because a reply can arrive after the fragment has gone.
 */
package com.obrinex.swissjust.view.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.obrinex.swissjust.controller.HomeController;
import com.obrinex.swissjust.model.HomeItemDTO;
import com.obrinex.swissjust.model.ProductHistory;
import com.obrinex.swissjust.model.ProductHistoryItem;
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

public abstract class BaseSearchRecyclerFragment extends BaseMVCFragment
    implements SearchView.OnQueryTextListener, View.OnFocusChangeListener {

  @BindView(R.id.search) SearchView search;
  @BindView(R.id.recycler) RecyclerView recyclerView;
  @BindView(R.id.swipeContainer) SwipeRefreshLayout swipeContainer;

  protected HomeController controllerHome;
  @Nullable @BindView(R.id.screenToolbar) protected View screenToolbar;
  @BindView(R.id.cancel_search_button) Button cancel_search_button;
  @BindView(R.id.title_text) protected TextView title_text;
  @BindView(R.id.empty_title) protected TextView empty_title;
  @Nullable @BindView(R.id.empty_text) protected TextView empty_text;
  @BindView(R.id.view_empty_state) protected View view_empty_state;
  /**
   * Last successful search reply, kept after handleSearchResults has shown it.
   */
  protected HomeItemDTO searchHomeResults;

  @Override protected View createView(LayoutInflater inflater, @Nullable ViewGroup container) {
    return inflater.inflate(R.layout.activity_search_recycler, container, false);
  }

  @Override protected void setupController() {
    controllerHome = new HomeController(getContext());
  }

  @Override protected void setupView() {
    // Reaches the SearchView's text field by child index (0, then 2, then 1, then 0). This relies
    // on the support library's internal layout order.
    LinearLayout searchLinearLayout = (LinearLayout)
        ((LinearLayout) ((LinearLayout) search.getChildAt(0)).getChildAt(2)).getChildAt(1);
    AutoCompleteTextView searchTextView = (AutoCompleteTextView) searchLinearLayout.getChildAt(0);
    searchTextView.setTextColor(getResources().getColor(R.color.color_header));
    searchTextView.setTextSize(14);
    searchLinearLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.trasparent));

    recyclerView.setHasFixedSize(true);

    swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        refresh();
      }
    });

    // The list starts as a two-column grid. Showing history or results switches it to a
    // single-column linear layout.
    RecyclerView.LayoutManager layoutManager =
        new GridLayoutManager(getContext(), 2, OrientationHelper.VERTICAL, false);
    recyclerView.setLayoutManager(layoutManager);

    search.setOnQueryTextListener(this);
    search.setOnQueryTextFocusChangeListener(this);
    cancel_search_button.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        cancelSearch();
        refreshCancelSearch();
      }
    });

    TextView searchText = (TextView) search.findViewById(R.id.search_src_text);
    searchText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
  }

  protected void refreshCancelSearch() {
    // override
  }

  /**
   * Records the term with the current time before searching. Returning false lets the SearchView
   * also run its default submit handling.
   */
  @Override public boolean onQueryTextSubmit(String s) {
    SearchHistoryItem searchHistoryItem =
        new SearchHistoryItem(s, System.currentTimeMillis());
    saveQuery(searchHistoryItem);
    search.clearFocus();
    search(s);
    return false;
  }

  @Override public boolean onQueryTextChange(String s) {
    return false;
  }

  @Override public void onFocusChange(View view, boolean b) {
    //Mostrar botones anular y atrás.
    Log.e("Jordan K", "onFocusChange: ");
    // Reacts only when the search field gains focus. Losing focus leaves the toolbar and cancel
    // button as they are; cancelSearch restores them.
    if (view == search && b) {
      screenToolbar.setVisibility(View.GONE);
      cancel_search_button.setVisibility(View.VISIBLE);
      setupHistoryAdapter();
    }
  }

  protected void cancelSearch() {
    screenToolbar.setVisibility(View.VISIBLE);
    cancel_search_button.setVisibility(View.GONE);
    // Empties the query without submitting it, so no search or history entry results.
    search.setQuery("", false);
    search.clearFocus();
  }

  protected void setupHistoryAdapter() {

    // Once the history adapter is showing, re-focusing does not rebuild it or re-read preferences.
    if (recyclerView.getAdapter() instanceof HistoryGalleryAdapter) {
      //if the adapter did not change don't reload
      return;
    }

    Gson gson = new GsonBuilder().create();
    SharedPreferences preferences =
        getContext().getSharedPreferences("SwissJust_prefs", Context.MODE_PRIVATE);
    String historyJSON = preferences.getString("pref_search_history", "");

    SearchHistory searchHistory;
    // No stored JSON means no search yet, so an empty history is used instead of parsing.
    if (StringUtils.isEmpty(historyJSON)) {
      searchHistory = new SearchHistory();
    } else {
      searchHistory = gson.fromJson(historyJSON, SearchHistory.class);
    }

    List<GalleryContainer> containers = new ArrayList<>();

    historyJSON = preferences.getString("pref_product_history", "");
    List productItems = new ArrayList<>();
    // A product history section is added only when product history was stored. Each item
    // contributes its product snapshot.
    if (!StringUtils.isEmpty(historyJSON)) {
      ProductHistory productHistory = gson.fromJson(historyJSON, ProductHistory.class);
      List<ProductHistoryItem> productHistoryItems = productHistory.getItems();
      for (ProductHistoryItem productHistoryItem : productHistoryItems) {
        productItems.add(productHistoryItem.getProductSnapshot());
      }
      containers.add(new GalleryContainer(productItems, getString(R.string.title_product_history), "",
          ContentType.PRODUCT_HISTORY));
    }

    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
    recyclerView.setLayoutManager(layoutManager);

    view_empty_state.setVisibility(View.GONE);
    recyclerView.setVisibility(View.VISIBLE);

    // Search history goes to the adapter separately from the gallery sections, so it shows even
    // when there are no sections.
    recyclerView.setAdapter(new HistoryGalleryAdapter(getContext(), containers, searchHistory));
  }

  /**
   * Keeps at most 15 unique terms, newest first. Re-searching an existing term drops its old
   * entries and adds it again with the new time, moving it to the top. With 15 stored and a new
   * term, the list reaches 16, is sorted with the new term first, and the oldest one at the end is
   * removed.
   */
  public void saveQuery(SearchHistoryItem term) {
    Gson gson = new GsonBuilder().create();

    SharedPreferences prefs =
        getContext().getSharedPreferences("SwissJust_prefs", Context.MODE_PRIVATE);

    String json = prefs.getString("pref_search_history", "");
    SearchHistory history;
    if (StringUtils.isEmpty(json)) {
      history = new SearchHistory();

      history.getItems().add(term);
    } else {
      history = gson.fromJson(json, SearchHistory.class);

      // Matches are collected first and removed afterwards, so the list is not changed while it is
      // being iterated.
      List<SearchHistoryItem> coincidentes = new ArrayList<>();
      for (SearchHistoryItem item : history.getItems()) {
        if (item.getTerm().equals(term.getTerm())) {
          coincidentes.add(item);
        }
      }

      history.getItems().removeAll(coincidentes);
      history.getItems().add(term);
      Collections.sort(history.getItems(), new Comparator<SearchHistoryItem>() {
        @Override public int compare(SearchHistoryItem lhs, SearchHistoryItem rhs) {
          // Arguments are reversed (rhs before lhs) so larger, newer times sort first.
          return Long.compare(rhs.getTime(), lhs.getTime());
        }
      });

      int MAX_HISTORY = 15;
      while (history.getItems().size() > MAX_HISTORY) {
        history.getItems().remove(history.getItems().size() - 1);
      }
    }

    // apply() writes asynchronously; the in-memory preferences already hold the new JSON for the
    // next read.
    prefs.edit().putString("pref_search_history", gson.toJson(history)).apply();
  }

  public void search(String query) {
    // Shows the spinner and hides both the empty state and the list until the reply arrives.
    swipeContainer.setRefreshing(true);
    if (view_empty_state != null) {
      view_empty_state.setVisibility(View.GONE);
    }
    recyclerView.setVisibility(View.GONE);
    if (controllerHome != null) {

      controllerHome.searchHome(query, new TTResultListener<HomeItemDTO>() {
        @Override public void success(HomeItemDTO homeItemDTO) {
          searchHomeResults = homeItemDTO;
          handleSearchResults(homeItemDTO);
        }

        @Override public void error(TTError error) {
          // The callback can arrive after the screen was left, while it still slides out with its
          // views unbound. It returns then, before touching views or resources.
          if (!isAdded()) {
            return;
          }
          // On failure the query is cleared, the spinner stops and the empty state shows the
          // connection error, with its extra text made visible.
          search.setQuery("", false);
          BaseSearchRecyclerFragment.this.swipeContainer.setRefreshing(false);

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

  }

  /**
   * Builds up to three sections, in order: necessities, product categories, ingredients. A null or
   * empty group is skipped. For example, no necessities, three categories and two ingredients give
   * two sections. With none, the empty state shows the no-results text and hides the extra text.
   */
  protected void handleSearchResults(HomeItemDTO homeItemDTO) {
    // The reply can come after the fragment is detached; it is dropped then, before any view or
    // resource is touched.
    if (!isAdded()) {
      return;
    }
    swipeContainer.setRefreshing(false);
    List<GalleryContainer> containers = new ArrayList<>();

    if (homeItemDTO.getNecessities() != null && homeItemDTO.getNecessities().size() > 0) {
      containers.add(
          new GalleryContainer(homeItemDTO.getNecessities(),
              getResources().getString(R.string.title_necesidades), "",
              ContentType.NECESITY_CATEGORY));
    }
    if (homeItemDTO.getCategories() != null && homeItemDTO.getCategories().size() > 0) {
      containers.add(new GalleryContainer(homeItemDTO.getCategories(),
          getResources().getString(R.string.title_productos), "",
          ContentType.PRODUCT_CATEGORY));
    }
    if (homeItemDTO.getIngredients() != null && homeItemDTO.getIngredients().size() > 0) {
      containers.add(
          new GalleryContainer(homeItemDTO.getIngredients(),
              getResources().getString(R.string.title_ingredientes), "",
              ContentType.INGREDIENT_SEE_ALL));
    }

    if (containers.size() > 0) {
      setupAdapter(containers);
    } else {

      if (empty_title != null) {
        empty_title.setText(getString(R.string.text_empty_home));
      }
      if (empty_text != null) {
        empty_text.setVisibility(View.GONE);
      }
      if (view_empty_state != null) {
        view_empty_state.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Replaces whatever adapter was showing, including the history one, so the next focus rebuilds
   * the history list.
   */
  protected void setupAdapter(List<GalleryContainer> containers) {
    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
    recyclerView.setLayoutManager(layoutManager);

    view_empty_state.setVisibility(View.GONE);
    recyclerView.setVisibility(View.VISIBLE);

    recyclerView.setAdapter(new GenericGalleryAdapter(getContext(), containers));
  }
}
