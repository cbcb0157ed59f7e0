/*
 * Shows one necessity with its products: a full-width header followed by a two-column product
 * grid. refresh resets the search UI, reads the necessity id from the arguments and asks
 * NecessityController for the detail. On success the result is cached in resultNecessity and
 * rendered through GalleryNecessityHeaderAdapter; on failure the empty state shows a connection
 * error, and without an id the screen goes back after one second. Unlike the other search screens
 * here, refresh does not check for handed-over home search results.
 */
package com.obrinex.swissjust.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.controller.NecessityController;
import com.obrinex.swissjust.model.Necessity;
import com.obrinex.swissjust.model.TTError;
import com.obrinex.swissjust.util.TTResultListener;
import com.obrinex.swissjust.view.adapter.GalleryNecessityHeaderAdapter;

import org.apache.commons.lang3.StringUtils;

public class NecessityDetailFragment extends BaseSearchRecyclerFragment {

    private String necessityId;

    private NecessityController controller;

    private Necessity resultNecessity;

    @Override
    protected void setupController() {
        // super runs first so the base class's own controller setup is kept.
        super.setupController();
        controller = new NecessityController(getContext());
    }

    @Override
    protected void setupView() {
        super.setupView();
        // The search UI is reset while the view is built, before any load, so the toolbar shows
        // from the start.
        cancelSearch();

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        // Position 0 spans both columns so the header fills its row; every later product takes one
        // column, two per row.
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
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void refreshCancelSearch() {
        // Re-renders the cached necessity; before a load has succeeded there is none to draw.
        if (resultNecessity != null) {
            renderView(resultNecessity);
        }
    }

    @Override
    protected void refresh() {
        cancelSearch();
        Bundle b = getArguments();
        // Arguments must be present; an absent or empty id takes the else branch.
        if (!StringUtils.isEmpty(b.getString("necessityID"))) {
            necessityId = b.getString("necessityID");

            // The spinner starts only on this path, so going back without an id never shows it.
            swipeContainer.setRefreshing(true);
            view_empty_state.setVisibility(View.GONE);
            controller.getNecessityDetail(necessityId, new TTResultListener<Necessity>() {
                @Override
                public void success(Necessity result) {
                    if (!isAdded())
                        return;
                    swipeContainer.setRefreshing(false);
                    resultNecessity = result;
                    renderView(result);
                }

                @Override
                public void error(TTError e) {
                    // Once detached, getString would throw, so the error is dropped.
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
            // No necessity to show: leave the screen after a short delay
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

    private void renderView(Necessity result) {
        // A new adapter is built on each render; the product list goes through a raw List cast to
        // fit its parameter type.
        GalleryNecessityHeaderAdapter adapter = new GalleryNecessityHeaderAdapter(getContext(), result, (java.util.List) result.getProducts());
        recyclerView.setAdapter(adapter);
    }
}
