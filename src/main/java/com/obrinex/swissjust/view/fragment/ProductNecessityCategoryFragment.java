/*
 * Shows the products of a subcategory or of a necessity in a two-column grid whose first item
 * spans the full width. refresh() reads two ids from the arguments and picks one of three paths.
 * With both ids it loads the category detail and renders the matching subcategory. With no
 * subcategory it leaves the screen after a second. With only a subcategory id it loads a necessity
 * by that id. Each successful result is kept in a field, so refreshCancelSearch() can redraw it
 * without a new request. Both loaders show a connection error in the empty state when the request
 * fails.
 */
package com.obrinex.swissjust.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.obrinex.swissjust.R;
import com.obrinex.swissjust.controller.NecessityController;
import com.obrinex.swissjust.model.Category;
import com.obrinex.swissjust.model.CategoryNecessity;
import com.obrinex.swissjust.model.Necessity;
import com.obrinex.swissjust.model.TTError;
import com.obrinex.swissjust.util.TTResultListener;
import com.obrinex.swissjust.view.adapter.GalleryHeaderAdapter;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ProductNecessityCategoryFragment extends BaseSearchRecyclerFragment {
    /**
     * Last category loaded. refreshCancelSearch() uses it in preference to necessity.
     */
    private Category categoryResult;
    private Necessity necessity;
    private String categoryId;
    private String subcategoryId;
    private NecessityController necessityController;
    private String TAG = ProductNecessityCategoryFragment.class.getName();

    @Override
    protected void setupView() {
        super.setupView();
        necessityController = new NecessityController(getContext());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Only the first item takes both columns. For example, position 0 gets span 2 and
                // fills the row, while position 5 gets span 1 and takes half a row.
                if (position == 0) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        search.setQueryHint(getString(R.string.label_search_products));
    }

    @Override
    protected void refresh() {

        cancelSearch();
        Bundle arguments = getArguments();
        // Without arguments, both ids keep whatever an earlier refresh stored.
        if (arguments != null) {
            categoryId = arguments.getString("categoryID");
            subcategoryId = arguments.getString("subcategoryID");
        }

        // For example, categoryID "c1" with subcategoryID "s1" loads the category. A null or empty
        // subcategoryID closes the screen, whatever categoryID holds. An empty categoryID with
        // subcategoryID "s1" loads the necessity.
        if (!StringUtils.isEmpty(categoryId) && !StringUtils.isEmpty(subcategoryId)) {
            Log.e(TAG, "getProducts()");
            getProducts();
        }else if(StringUtils.isEmpty(subcategoryId)){
            Log.e(TAG, "getActivity().onBackPressed()");
            // The back press fires one second later, unless the screen was left by then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // isAdded() stops the delayed back press from acting on an activity the
                    // fragment has already left.
                    if (isAdded()) {
                        getActivity().onBackPressed();
                    }
                }
            },1000);
        } else {
            Log.e(TAG, "getProductsNecesiy_NEW()");
            getProductsNecesiy_NEW();
        }
    }

    private void getProducts() {
        // The spinner and the hidden empty state stay like this until one of the callbacks below
        // runs.
        swipeContainer.setRefreshing(true);
        view_empty_state.setVisibility(View.GONE);

        if (!StringUtils.isEmpty(getArguments().getString("categoryID"))) {
            controllerHome.getCategoryDetail(categoryId, new TTResultListener<Category>() {

                @Override
                public void success(Category result) {
                    // The answer can arrive after the screen was left; it then touches nothing.
                    if (!isAdded()) {
                        return;
                    }
                    swipeContainer.setRefreshing(false);
                    // The result is stored before it is rendered, so a later cancelled search can
                    // redraw it.
                    handleResult(categoryResult = result);
                }

                @Override
                public void error(TTError error) {
                    if (!isAdded()) {
                        return;
                    }
                    swipeContainer.setRefreshing(false);

                    // Each empty-state view is null-checked before use, because the error can
                    // arrive when a view is not bound.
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

    private void getProductsNecesiy_NEW() {
        swipeContainer.setRefreshing(true);
        view_empty_state.setVisibility(View.GONE);
        // Looks the necessity up by the subcategory id alone; the category id plays no part on
        // this path.
        necessityController.getNecessityDetail(subcategoryId, new TTResultListener<Necessity>() {
            @Override
            public void success(Necessity result) {
                if (!isAdded()) {
                    return;
                }
                swipeContainer.setRefreshing(false);
                // Stored for refreshCancelSearch(), the same way categoryResult is stored on the
                // category path.
                renderViewNecessity(necessity = result);
                Log.e(TAG, new Gson().toJson(result));
            }

            @Override
            public void error(TTError error) {
                if (!isAdded()) {
                    return;
                }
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

    @Override
    protected void refreshCancelSearch() {
        // If both results are set, the category wins. If neither is set, nothing is redrawn and
        // the current adapter stays.
        if (categoryResult != null) {
            handleResult(categoryResult);
        } else if (necessity != null) {
            renderViewNecessity(necessity);
        }
    }

    private void renderViewNecessity(Necessity necessity) {
        Log.e("Marwuin", "AQUI 2: " + new Gson().toJson(necessity));
        // A new adapter replaces the old one on each render. The necessity serves as the header,
        // and its products are passed as a raw List.
        GalleryHeaderAdapter galleryViewAdapter = new GalleryHeaderAdapter(getContext(), necessity, (List) necessity.getProducts());
        recyclerView.setAdapter(galleryViewAdapter);
    }

    private void handleResult(Category result) {
        // Every subcategory is checked. If none matches, the grid keeps its previous adapter. If
        // several share the id, the last match's adapter is the one that stays.
        for (CategoryNecessity category : result.getSubcategories()) {
            if (category.getID().equals(subcategoryId)) {
                renderView(category);
            }
        }
    }

    private void renderView(CategoryNecessity category) {
        Log.e("Marwuin", "AQUI 2: " + new Gson().toJson(category));
        GalleryHeaderAdapter galleryViewAdapter = new GalleryHeaderAdapter(getContext(), category, (List) category.getProducts());
        recyclerView.setAdapter(galleryViewAdapter);
    }
}
