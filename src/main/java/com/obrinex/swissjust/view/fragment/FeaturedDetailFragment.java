/*
 * Shows one featured section, either best sellers or latest products, as a two-column grid under a
 * full-width header. refresh fetches the whole featured feed through FeaturedController.
 * renderList then picks the section named by the "featuredType" argument and builds the header
 * from string resources and the first item's image. swipeContainer, recyclerView and the
 * empty-state views are inherited from DetailFragment. This class fills them through its overrides
 * of refresh, setupView and setupController.
 */
package com.obrinex.swissjust.view.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.controller.FeaturedController;
import com.obrinex.swissjust.model.FeaturedItemDTO;
import com.obrinex.swissjust.model.ProductSnapshot;
import com.obrinex.swissjust.model.TTError;
import com.obrinex.swissjust.model.gallery.ContentType;
import com.obrinex.swissjust.util.TTResultListener;
import com.obrinex.swissjust.view.adapter.GalleryFeaturedHeaderAdapter;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class FeaturedDetailFragment extends DetailFragment {


    private FeaturedController controller;

    @Override
    protected void refresh() {

        swipeContainer.setRefreshing(true);
        // Hides any error left by an earlier attempt before the new load starts.
        view_empty_state.setVisibility(View.GONE);

        controller.getFeaturedFeed(new TTResultListener<FeaturedItemDTO>() {
            @Override
            public void success(FeaturedItemDTO result) {
                // The answer can arrive after the fragment has been detached. Without a context,
                // getString and the adapter would have nothing to work with, so the callback stops
                // here.
                if (getContext() == null) return;
                swipeContainer.setRefreshing(false);
                renderList(result);
            }

            @Override
            public void error(TTError error) {
                if (getContext() == null) return;
                swipeContainer.setRefreshing(false);
                // The empty-state views are null-checked because the parent layout may not contain
                // them.
                if(empty_title != null)
                    empty_title.setText(getString(R.string.text_error_connection));
                if(empty_text != null)
                    empty_text.setVisibility(View.VISIBLE);
                if(view_empty_state != null)
                    view_empty_state.setVisibility(View.VISIBLE);

            }
        });
    }

    @Override
    protected void setupView() {
        super.setupView();

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        // Position 0 is the header and spans both columns, and every other item takes one column.
        // So positions 1 and 2 share the first row under the header, positions 3 and 4 the next
        // row, and so on.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if(position == 0)
                    return 2;
                else
                    return 1;
            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void setupController() {
        controller = new FeaturedController(getContext());
    }

    private void renderList(FeaturedItemDTO result){

        // Only the best-sellers and latest-products types are handled. A missing argument or any
        // other value leaves the current adapter in place.
        if(!StringUtils.isEmpty(getArguments().getString("featuredType"))){
            if(getArguments().getString("featuredType").equals(ContentType.PRODUCT_BEST_SELLERS.toString())){
                ProductSnapshot productSnapshot = new ProductSnapshot();

                productSnapshot.setName(getString(R.string.title_best_sellers));
                // The header snapshot's price field carries the section's subtitle text, not a
                // price.
                productSnapshot.setPrice(getString(R.string.text_best_sellers));
                // The header gets an image only when the section has at least one product;
                // otherwise its image stays unset.
                if(result.getBestSellers().size() > 0)
                    productSnapshot.setImage(result.getBestSellers().get(0).getImage());
                // The raw List cast passes the section's items to the adapter without a generic
                // type check.
                GalleryFeaturedHeaderAdapter adapter = new GalleryFeaturedHeaderAdapter(getContext(), productSnapshot, (List) result.getBestSellers());
                recyclerView.setAdapter(adapter);

            }else if(getArguments().getString("featuredType").equals(ContentType.PRODUCT_LATEST.toString())){

                ProductSnapshot productSnapshot = new ProductSnapshot();

                productSnapshot.setName(getString(R.string.title_lastest));
                productSnapshot.setPrice(getString(R.string.text_latest));
                if(result.getLatestProducts().size() > 0)
                    productSnapshot.setImage(result.getLatestProducts().get(0).getImage());
                GalleryFeaturedHeaderAdapter adapter = new GalleryFeaturedHeaderAdapter(getContext(), productSnapshot, (List) result.getLatestProducts());
                recyclerView.setAdapter(adapter);
            }
        }
    }

}
