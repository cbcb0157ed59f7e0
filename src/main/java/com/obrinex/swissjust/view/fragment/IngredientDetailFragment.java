/*
 * Shows one ingredient and its products. refresh reads the ingredient id from the fragment
 * arguments, asks the ingredient controller for that ingredient's detail, and on success puts a
 * header-and-gallery adapter into the recycler view, which setupView makes a vertical list. A
 * failed load shows the empty-state view with a connection error title, and a missing or empty id
 * makes the screen go back after one second. refresh relies on the controller built in
 * setupController and on the inherited recycler, swipe and empty-state views.
 */
package com.obrinex.swissjust.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.controller.IngredientController;
import com.obrinex.swissjust.model.Ingredient;
import com.obrinex.swissjust.model.TTError;
import com.obrinex.swissjust.util.TTResultListener;
import com.obrinex.swissjust.view.adapter.GalleryIngredientHeaderAdapter;

import org.apache.commons.lang3.StringUtils;

public class IngredientDetailFragment extends DetailFragment {

    private String ingredientId;

    private IngredientController controller;

    @Override
    protected void setupController() {
        controller = new IngredientController(getContext());
    }

    @Override
    protected void setupView() {
        super.setupView();

        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void refresh() {
        Bundle b = getArguments();
        // getArguments() is read without a null check, so the fragment must be created with an
        // arguments Bundle; an absent key and an empty string both take the else branch.
        if (!StringUtils.isEmpty(b.getString("ingredientID"))) {
            ingredientId = b.getString("ingredientID");

            // The spinner starts and any earlier error state is hidden before the request, so a
            // retry after a failure begins from a clean screen.
            swipeContainer.setRefreshing(true);
            view_empty_state.setVisibility(View.GONE);
            controller.getIngredientDetail(ingredientId, new TTResultListener<Ingredient>() {
                @Override
                public void success(Ingredient result) {
                    // The reply can arrive after the screen was left (its views are unbound while
                    // it still slides out); then there is nothing to update, so it is dropped.
                    if (!isAdded())
                        return;
                    swipeContainer.setRefreshing(false);
                    renderIngredient(result);
                }

                @Override
                public void error(TTError e) {
                    // Same guard as in success: on a detached fragment getString would throw, so
                    // the error is dropped.
                    if (!isAdded())
                        return;
                    swipeContainer.setRefreshing(false);
                    // Each empty-state view is null-checked before use, so a layout without one of
                    // them does not crash here.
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
            // No ingredient to show: leave the screen after a short delay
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

    private void renderIngredient(Ingredient result) {
        // The product list goes through a raw List cast to fit the adapter's parameter type, and
        // each render installs a new adapter.
        recyclerView.setAdapter(new GalleryIngredientHeaderAdapter(getContext(), result, (java.util.List) result.getProducts()));
    }
}
