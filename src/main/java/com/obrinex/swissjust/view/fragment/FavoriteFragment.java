/*
 * Shows the user's favorite products as a vertical list and lets each one be removed. setupView
 * creates the controller and wires pull-to-refresh. onResume, pull-to-refresh and each successful
 * removal all call refresh, which asks the controller for the favorites and passes them to
 * renderProducts. renderProducts turns each product into a ProductSnapshot and installs a new
 * adapter. Both refresh and onDeleteFavoriteClick use the controller field, so they rely on
 * setupView having set it.
 */
package com.obrinex.swissjust.view.fragment;

import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.controller.FavoriteController;
import com.obrinex.swissjust.model.ProductFull;
import com.obrinex.swissjust.model.ProductSnapshot;
import com.obrinex.swissjust.model.TTError;
import com.obrinex.swissjust.model.gallery.GalleryItem;
import com.obrinex.swissjust.util.TTResultListener;
import com.obrinex.swissjust.view.adapter.GalleryFavoriteHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

public class FavoriteFragment extends BaseFragment {


    @BindView(R.id.swipeContainer)
    protected SwipeRefreshLayout swipeContainer;

    @BindView(R.id.home_list)
    protected RecyclerView recycler;

    /**
     * Set in setupView and null until then; every network call on this screen goes through it.
     */
    private FavoriteController controller;

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_featured, container, false);
    }

    @Override
    protected void setupView() {

        controller = new FavoriteController(getContext());

        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));

        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, so the list is read again from the controller
        // rather than kept from the last visit.
        refresh();
    }

    /**
     * The clicked view must carry its ProductSnapshot as its tag. A view with no tag does nothing,
     * and a tag of another type fails the cast.
     */
    public void onDeleteFavoriteClick(View view) {

        ProductSnapshot productSnapshot = (ProductSnapshot) view.getTag();

        if (productSnapshot != null) {

            controller.removeFromFavorites(productSnapshot, new TTResultListener<Void>() {
                @Override
                public void success(Void result) {
                    Toast.makeText(getContext(), getString(R.string.text_removed_favorites), Toast.LENGTH_SHORT).show();
                    // Reloads the whole list so that the removed product drops out of the adapter.
                    refresh();
                }

                @Override
                public void error(TTError error) {
                    // The item stays in the list, so the user is told why.
                    Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void refresh() {

        // The spinner stays on until one of the two callbacks below turns it off.
        swipeContainer.setRefreshing(true);

        controller.listFavorites(new TTResultListener<List<ProductFull>>() {
            @Override
            public void success(List<ProductFull> result) {
                swipeContainer.setRefreshing(false);
                renderProducts(result);
            }

            @Override
            public void error(TTError error) {
                swipeContainer.setRefreshing(false);
                // On failure the list is emptied by rendering an empty product list, so earlier
                // items are not kept on screen.
                renderProducts(new ArrayList<ProductFull>());
            }
        });
    }

    /**
     * Builds a new adapter on every call instead of updating the old one. A product with no image
     * gets an empty image string. Its price is taken from the first variation only, and it is
     * empty when there are no variations. For example, variations priced "10" and "12" give the
     * snapshot price "10".
     */
    private void renderProducts(List<ProductFull> products) {

        ArrayList<GalleryItem> galleryProducts = new ArrayList<>();
        for(ProductFull produc : products){
            String image = "";
            String price = "";

            if(!TextUtils.isEmpty(produc.getImage()))
                image = produc.getImage();

            if(produc.getVariations() != null && produc.getVariations().size() > 0)
                price = produc.getVariations().get(0).getPrice();

            galleryProducts.add(new ProductSnapshot(produc.getProductID(), produc.getName(), image, price));

        }

        GalleryFavoriteHeaderAdapter adapter = new GalleryFavoriteHeaderAdapter(getContext(), galleryProducts);

        recycler.setAdapter(adapter);

    }

}
