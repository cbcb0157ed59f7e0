/*
 * Walks every ContentType value through the two IntentUtils lookups, one for a tapped gallery item
 * and one for its view-more link, and checks the fragment class and argument bundle each returns.
 * Any type not named in a switch must give null, and null inputs must too.
 */
package com.obrinex.swissjust.util;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.obrinex.swissjust.model.gallery.ContentType;
import com.obrinex.swissjust.model.gallery.GalleryContainerWithId;
import com.obrinex.swissjust.view.fragment.FeaturedDetailFragment;
import com.obrinex.swissjust.view.fragment.IngredientDetailFragment;
import com.obrinex.swissjust.view.fragment.IngredientListFragment;
import com.obrinex.swissjust.view.fragment.NecessitiesFragment;
import com.obrinex.swissjust.view.fragment.NecessityCategoryFragment;
import com.obrinex.swissjust.view.fragment.NecessityDetailFragment;
import com.obrinex.swissjust.view.fragment.ProductCategoryFragment;
import com.obrinex.swissjust.view.fragment.ProductDetailFragment;
import com.obrinex.swissjust.view.fragment.ProductNecessityCategoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static com.obrinex.swissjust.model.gallery.ContentType.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class IntentUtilsTest {

    /** Tapped item type: the screen and its id argument; view more type: the list screen. Anything else opens nothing. */
    @Test
    public void eachTypeOpensItsScreenWithItsArguments() {
        for (ContentType type : ContentType.values()) {
            // The container's id x7 is what each detail screen should receive under its own key;
            // its item list is empty and its type is the one under test.
            Fragment detail = IntentUtils.getDetailFragmentForItem(RuntimeEnvironment.getApplication(),
                    new GalleryContainerWithId(Collections.emptyList(), "title", "", type, "x7"));
            Fragment more = IntentUtils.getViewMoreFragmentByType(RuntimeEnvironment.getApplication(), type);
            switch (type) {
                // Four product types share the product detail screen, keyed by productID.
                case PRODUCT: case PRICE_PRODUCT: case PRODUCT_SEE_ALL: case PROMOTION:
                    assertOpens(ProductDetailFragment.class, "productID", "x7", detail);
                    break;
                case PRODUCT_CATEGORY:
                    assertOpens(ProductCategoryFragment.class, "categoryID", "x7", detail);
                    break;
                case NECESITY_CATEGORY:
                    assertOpens(NecessityCategoryFragment.class, "necessityCategoryID", "x7", detail);
                    break;
                case PRODUCT_NECESSITY_CATEGORY:
                    assertOpens(ProductNecessityCategoryFragment.class, "subcategoryID", "x7", detail);
                    break;
                case NECESITY:
                    assertOpens(NecessityDetailFragment.class, "necessityID", "x7", detail);
                    break;
                // The three ingredient types share the ingredient detail screen.
                case INGREDIENT: case INGREDIENT_SEE_ALL: case INGREDIENT_DETAIL_NEW:
                    assertOpens(IngredientDetailFragment.class, "ingredientID", "x7", detail);
                    break;
                default:
                    assertNull(type.name(), detail);
            }
            // A type can match in both switches, as INGREDIENT_SEE_ALL and NECESITY_CATEGORY do.
            switch (type) {
                case PRODUCT_BEST_SELLERS: case PRODUCT_LATEST:
                    // Both featured types open the same screen and differ only by the featuredType
                    // argument, the type's toString.
                    assertOpens(FeaturedDetailFragment.class, "featuredType", type.toString(), more);
                    break;
                case INGREDIENT_SEE_ALL:
                    // List screens get an empty argument bundle, which assertOpens checks as size
                    // zero.
                    assertOpens(IngredientListFragment.class, null, null, more);
                    break;
                case NECESITY_CATEGORY:
                    assertOpens(NecessitiesFragment.class, null, null, more);
                    break;
                default:
                    assertNull(type.name(), more);
            }
        }
        // A null container, a container with a null type and a null view-more type all open
        // nothing.
        assertNull(IntentUtils.getDetailFragmentForItem(RuntimeEnvironment.getApplication(), null));
        assertNull(IntentUtils.getDetailFragmentForItem(RuntimeEnvironment.getApplication(),
                new GalleryContainerWithId(Collections.emptyList(), "title", "", null, "x7")));
        assertNull(IntentUtils.getViewMoreFragmentByType(RuntimeEnvironment.getApplication(), null));
    }

    /**
     * Passes when the class matches and the bundle has one entry equal to value under key, or no
     * entries when key is null; key productID with value x7 passes only for a bundle holding just
     * productID=x7.
     */
    private static void assertOpens(Class<? extends Fragment> screen, String key, String value, Fragment fragment) {
        assertEquals(screen, fragment.getClass());
        // getArguments must be non-null even for list screens, since size() is called on it.
        Bundle arguments = fragment.getArguments();
        assertEquals(key == null ? 0 : 1, arguments.size());
        if (key != null) {
            assertEquals(value, arguments.getString(key));
        }
    }
}
