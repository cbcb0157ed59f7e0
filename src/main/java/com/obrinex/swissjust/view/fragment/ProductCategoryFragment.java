/*
 * Loads one category, chosen by the "categoryID" fragment argument, and shows its subcategories as
 * product galleries under a header of slides, with a search mode on top. Pull-to-refresh calls
 * refresh(), which either replays pending searchHomeResults once or leaves search mode and asks
 * controllerHome for the category. On success the callback fills containers, slides and mainTitle,
 * and setupAdapter() builds the list from those three fields; refreshCancelSearch() rebuilds the
 * same list from them without reloading. Tapping "view more" on a subcategory opens its detail
 * fragment, passing categoryId on to it.
 */
package com.obrinex.swissjust.view.fragment;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.model.Category;
import com.obrinex.swissjust.model.CategoryNecessity;
import com.obrinex.swissjust.model.SearchHistoryItem;
import com.obrinex.swissjust.model.Slide;
import com.obrinex.swissjust.model.TTError;
import com.obrinex.swissjust.model.gallery.ContentType;
import com.obrinex.swissjust.model.gallery.GalleryContainer;
import com.obrinex.swissjust.model.gallery.GalleryContainerWithId;
import com.obrinex.swissjust.util.IntentUtils;
import com.obrinex.swissjust.util.TTResultListener;
import com.obrinex.swissjust.view.activity.BaseActivity;
import com.obrinex.swissjust.view.adapter.ProductGalleryAdapter;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ProductCategoryFragment extends BaseSearchRecyclerFragment{
    /**
     * One gallery per subcategory, rebuilt from scratch on each successful load; it stays null
     * until the first one.
     */
    protected List<GalleryContainer> containers;
    /**
     * The category's slides with one extra slide made from the category image appended last, so a
     * category with two slides gives three.
     */
    private List<Slide> slides;
    private String mainTitle;

    /**
     * Kept from the last load so onViewMoreTapped can hand it to the detail fragment.
     */
    private String categoryId;

    @Override
    protected void setupView() {
        super.setupView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @Override
    protected void refreshCancelSearch() {
        setupAdapter();
    }

    @Override
    protected void refresh() {
        swipeContainer.setRefreshing(true);
        // Pending home search results are shown once: focusing the search field switches to search
        // mode, the results are displayed, and the field is cleared so the next refresh loads the
        // category.
        if(searchHomeResults != null) {
            onFocusChange(search, true);
            handleSearchResults(searchHomeResults);
            searchHomeResults = null;
        } else {
            // Leaves search mode and hides any empty state left by an earlier failed load before
            // loading again.
            cancelSearch();
            view_empty_state.setVisibility(View.GONE);
            // Without an id the screen leaves itself after one second; the isAdded check skips
            // onBackPressed if the user has already left.
            if(StringUtils.isEmpty(getArguments().getString("categoryID"))) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(isAdded()) {
                            getActivity().onBackPressed();
                        }
                    }
                }, 1000);
                return;
            }

            categoryId = getArguments().getString("categoryID");
            controllerHome.getCategoryDetail(categoryId, new TTResultListener<Category>() {
                @Override
                public void success(Category category) {
                    // The callback can arrive after the screen was left, when its views are
                    // unbound, even while it still slides out. It returns before touching them.
                    if(!isAdded()) {
                        return;
                    }
                    swipeContainer.setRefreshing(false);
                    containers = new ArrayList<>();
                    GalleryContainerWithId container;

                    // Each subcategory becomes a container carrying its products, title,
                    // description and ID; the PRODUCT_NECESSITY_CATEGORY type is what
                    // onViewMoreTapped checks for.
                    for(CategoryNecessity necessity : category.getSubcategories()) {
                        container = new GalleryContainerWithId(necessity.getProducts(), necessity.getTitle(), necessity.getDescription(), ContentType.PRODUCT_NECESSITY_CATEGORY, necessity.getID());
                        containers.add(container);
                    }

                    slides = category.getSlides();
                    // A missing slide list is replaced by an empty one so the main slide can still
                    // be added; otherwise the main slide is appended to the list returned by
                    // getSlides itself.
                    if(slides == null) {
                        slides = new ArrayList<>();
                    }

                    Slide mainSlide = new Slide();
                    mainSlide.setImage(category.getImage());
                    slides.add(mainSlide);

                    mainTitle = category.getTitle();

                    setupAdapter();
                }

                @Override
                public void error(TTError e) {
                    if(!isAdded()) {
                        return;
                    }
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
    protected void cancelSearch() {
        // Undoes what onFocusChange does: the toolbar returns, the cancel button hides and the
        // query is emptied without being submitted.
        screenToolbar.setVisibility(View.VISIBLE);
        cancel_search_button.setVisibility(View.GONE);
        search.setQuery("",false);
        search.clearFocus();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // The query is saved with the current time before the search runs.
        SearchHistoryItem queryItem = new SearchHistoryItem(query, System.currentTimeMillis());
        saveQuery(queryItem);
        search.clearFocus();
        search(query);
        // Returning false leaves the SearchView free to run its default submit action as well.
        return false;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only gaining focus on the search field enters search mode; losing focus changes nothing
        // until cancelSearch runs.
        if(view == search && hasFocus) {
            screenToolbar.setVisibility(View.GONE);
            cancel_search_button.setVisibility(View.VISIBLE);

            setupHistoryAdapter();
        }
    }

    protected void setupAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The header is a SLIDE container with the slides and mainTitle and an empty description.
        recyclerView.setAdapter(new ProductGalleryAdapter(getContext(), containers, new GalleryContainer(slides, mainTitle, "", ContentType.SLIDE)));
    }

    /***
     * LISTENER METHOD FOR NECESSITY CATEGORY CLICK
     */

    public void onViewMoreTapped(View view) {
        Fragment fragment = null;
        // The tag is a container set on the tapped view; a null tag or one of another type opens
        // nothing.
        GalleryContainerWithId galleryTag = (GalleryContainerWithId) view.getTag();
        if(galleryTag != null && galleryTag.getType().equals(ContentType.PRODUCT_NECESSITY_CATEGORY)) {
            fragment = IntentUtils.getDetailFragmentForItem(getContext(), galleryTag);
        }
        if(fragment != null) {
            // The category id is added to the new fragment's arguments so it knows which category
            // it came from.
            fragment.getArguments().putString("categoryID", categoryId);
            ((BaseActivity)getActivity()).replaceFragmentWithBackStack(fragment, true);
        }
    }
}
