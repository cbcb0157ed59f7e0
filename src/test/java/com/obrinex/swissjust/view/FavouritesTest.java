/*
 * Robolectric test that the product heart adds and removes favourites, that the Favourites tab
 * lists them with their prices, and that a row's delete button removes its product.
 * tapAndWaitForToast taps a view and waits for a new toast with the expected text. favourites
 * opens the tab and waits until the list holds exactly the given number of rows.
 */
package com.obrinex.swissjust.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.obrinex.swissjust.AppTestCase;
import com.obrinex.swissjust.R;
import com.obrinex.swissjust.view.activity.MainActivity;
import com.obrinex.swissjust.view.fragment.FavoriteFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.obrinex.swissjust.view.ProductDetailTest.main;
import static com.obrinex.swissjust.view.ProductDetailTest.open;
import static com.obrinex.swissjust.view.ProductDetailTest.settle;
import static com.obrinex.swissjust.view.ProductDetailTest.text;
import static org.junit.Assert.*;

public class FavouritesTest extends AppTestCase {

    private static void tapAndWaitForToast(View view, String toast) {
        // The count is taken before the tap, so a toast shown earlier cannot satisfy the wait.
        int toasts = ShadowToast.shownToastCount();
        view.performClick();
        idleUntil(toast, () -> ShadowToast.shownToastCount() > toasts);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static RecyclerView favourites(MainActivity activity, int rows) {
        activity.findViewById(R.id.favourites_item).performClick();
        // The list fills asynchronously, so the wait requires an exact row count rather than any
        // content.
        idleUntil(rows + " favourite rows", () -> shown(activity, FavoriteFragment.class) != null
                && ((RecyclerView) shown(activity, FavoriteFragment.class).getView().findViewById(R.id.home_list)).getAdapter().getItemCount() == rows);
        settle();
        return shown(activity, FavoriteFragment.class).getView().findViewById(R.id.home_list);
    }

    @Test
    public void heartAddsFavouritesThatTheTabListsWithPriceAndDeleteRemoves() {
        MainActivity activity = main();
        String added = activity.getString(R.string.text_added_favorites);
        String removed = activity.getString(R.string.text_removed_favorites);
        for (String id : new String[]{"p1", "p2"}) {
            CheckBox heart = open(activity, id).getView().findViewById(R.id.button_favorite);
            assertFalse(heart.isChecked());
            tapAndWaitForToast(heart, added);
            assertTrue(heart.isChecked());
        }
        // Two products give three rows. Row 0 is not a product row, and its subtitle view is gone
        // while products are listed.
        RecyclerView list = favourites(activity, 3);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.subtitle).getVisibility());
        assertEquals("Crema de manos de caléndula", text(list.getChildAt(1).findViewById(R.id.gallery_item_title)));
        // Each product row shows that product's price as its subtitle.
        assertEquals("12.50", text(list.getChildAt(1).findViewById(R.id.gallery_item_subtitle)));
        assertEquals("6.90", text(list.getChildAt(2).findViewById(R.id.gallery_item_subtitle)));

        // Deleting row 1 (the hand cream) leaves the lip balm as row 1 once the list reloads with
        // two rows.
        tapAndWaitForToast(list.getChildAt(1).findViewById(R.id.button_delete), removed);
        assertEquals("Bálsamo labial de karité", text(favourites(activity, 2).getChildAt(1).findViewById(R.id.gallery_item_title)));
        // A stored product's heart shows checked; unchecking it removes the product.
        CheckBox heart = open(activity, "p2").getView().findViewById(R.id.button_favorite);
        // The heart reflects the stored favourites only after they load, so the test waits for it
        // to become checked.
        idleUntil("stored state", heart::isChecked);
        tapAndWaitForToast(heart, removed);
        list = favourites(activity, 1);
        // With both products removed a single row remains, and its subtitle is now visible.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.subtitle).getVisibility());
    }
}
