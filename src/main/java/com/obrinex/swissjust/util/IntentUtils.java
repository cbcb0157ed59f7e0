/*
 * Maps a GalleryItem's type, or a ContentType, to a new fragment instance with its arguments
 * already built. Item taps pass the item's ID under a key that depends on the target screen.
 * View-more entries pass either the content type's string or an empty Bundle. Both lookups build
 * their result through withArgument and withArguments, which set the Bundle on the fragment before
 * returning it. Neither method reads its context parameter.
 */
package com.obrinex.swissjust.util;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.obrinex.swissjust.model.gallery.ContentType;
import com.obrinex.swissjust.model.gallery.GalleryItem;
import com.obrinex.swissjust.view.fragment.FeaturedDetailFragment;
import com.obrinex.swissjust.view.fragment.IngredientDetailFragment;
import com.obrinex.swissjust.view.fragment.IngredientListFragment;
import com.obrinex.swissjust.view.fragment.NecessitiesFragment;
import com.obrinex.swissjust.view.fragment.NecessityCategoryFragment;
import com.obrinex.swissjust.view.fragment.NecessityDetailFragment;
import com.obrinex.swissjust.view.fragment.ProductCategoryFragment;
import com.obrinex.swissjust.view.fragment.ProductDetailFragment;
import com.obrinex.swissjust.view.fragment.ProductNecessityCategoryFragment;

/**
 * Decides which screen a tapped item or a "view more" opens. Every fragment returned has its
 * arguments Bundle set, so callers may add to it; null means the tap opens nothing.
 */
public class IntentUtils {

    /**
     * Several item types share a screen: PRODUCT, PRICE_PRODUCT, PRODUCT_SEE_ALL and PROMOTION all
     * open ProductDetailFragment with the ID under productID. For example, a PROMOTION item with
     * ID "42" gives a ProductDetailFragment whose arguments hold productID="42". A null item, a
     * null type or any type not listed returns null.
     */
    public static Fragment getDetailFragmentForItem(Context context, GalleryItem item) {
        if (item == null || item.getType() == null) {
            return null;
        }
        switch (item.getType()) {
            case PRODUCT:
            case PRICE_PRODUCT:
            case PRODUCT_SEE_ALL:
            case PROMOTION:
                return withArgument(new ProductDetailFragment(), "productID", item.getID());
            case PRODUCT_CATEGORY:
                return withArgument(new ProductCategoryFragment(), "categoryID", item.getID());
            case NECESITY_CATEGORY:
                return withArgument(new NecessityCategoryFragment(), "necessityCategoryID", item.getID());
            case PRODUCT_NECESSITY_CATEGORY:
                // The caller adds the "categoryID" of the category being shown.
                return withArgument(new ProductNecessityCategoryFragment(), "subcategoryID", item.getID());
            case NECESITY:
                return withArgument(new NecessityDetailFragment(), "necessityID", item.getID());
            case INGREDIENT:
            case INGREDIENT_SEE_ALL:
            case INGREDIENT_DETAIL_NEW:
                return withArgument(new IngredientDetailFragment(), "ingredientID", item.getID());
            default:
                return null;
        }
    }

    /**
     * The best-seller and latest lists share FeaturedDetailFragment and are told apart by
     * featuredType, set to the constant's toString() value. The ingredient and necessity lists get
     * an empty Bundle, so their arguments are never null. Any other type, or null, gives null.
     */
    public static Fragment getViewMoreFragmentByType(Context context, ContentType type) {
        if (type == null) {
            return null;
        }
        switch (type) {
            case PRODUCT_BEST_SELLERS:
            case PRODUCT_LATEST:
                return withArgument(new FeaturedDetailFragment(), "featuredType", type.toString());
            case INGREDIENT_SEE_ALL:
                return withArguments(new IngredientListFragment(), new Bundle());
            case NECESITY_CATEGORY:
                return withArguments(new NecessitiesFragment(), new Bundle());
            default:
                return null;
        }
    }

    /**
     * Wraps one key and value in a fresh Bundle; a null ID is stored as is, since Bundle.putString
     * accepts null.
     */
    private static Fragment withArgument(Fragment fragment, String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return withArguments(fragment, bundle);
    }

    /**
     * Called here only on fragments just created, so setArguments always runs before any of them
     * is added to a fragment manager.
     */
    private static Fragment withArguments(Fragment fragment, Bundle bundle) {
        fragment.setArguments(bundle);
        return fragment;
    }
}
