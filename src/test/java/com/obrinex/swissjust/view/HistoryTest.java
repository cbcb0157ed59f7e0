/*
 * Robolectric tests of recent searches and viewed-product history. The first test searches two
 * terms, checks that the recent-searches dialog lists them newest first and that picking one runs
 * it again, then opens product history on Home. storeProductHistory writes a ProductHistory as
 * Gson JSON into the app's shared preferences, and both tests call it before the screen that reads
 * it.
 */
package com.obrinex.swissjust.view;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ListAdapter;

import com.google.gson.Gson;
import com.obrinex.swissjust.R;
import com.obrinex.swissjust.model.ProductHistory;
import com.obrinex.swissjust.model.ProductHistoryItem;
import com.obrinex.swissjust.model.ProductSnapshot;
import com.obrinex.swissjust.view.activity.MainActivity;
import com.obrinex.swissjust.view.fragment.HomeFragment;
import com.obrinex.swissjust.view.fragment.IngredientListFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HistoryTest extends ScreenTestCase {

    @Test
    public void recentSearchesDialogSearchesThePickedTermAndProductHistoryShowsItsGrid() {
        MainActivity activity = startMain();
        View home = await(activity, HomeFragment.class, "Piel");
        SearchView search = home.findViewById(R.id.home_search);
        // Passing true submits the query, so each term is searched and recorded as a recent
        // search.
        search.setQuery("romero", true);
        await(activity, HomeFragment.class, "Shampoo de romero");
        search.setQuery("piel", true);
        // The search runs asynchronously, so the test waits until only the "Piel" result is
        // listed.
        idleUntil("results for piel", () -> titles(home).equals(asList("Piel")));

        activity.showSearchHistory();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.busquedas_recientes), shadowOf(dialog).getTitle().toString());
        ListAdapter terms = dialog.getListView().getAdapter();
        // Newest first: "piel" was searched last, so it is item 0, and "romero" is item 1.
        assertEquals(asList("piel", "romero"), asList(terms.getItem(0).toString(), terms.getItem(1).toString()));
        assertEquals(2, terms.getCount());
        // Picking item 1 searches "romero" again and puts it back into the search box.
        shadowOf(dialog).clickOnItem(1);
        await(activity, HomeFragment.class, "Shampoo de romero");
        assertEquals("romero", search.getQuery().toString());

        storeProductHistory();
        activity.showProductHistory();
        // Home shows the product history title followed by the stored products in the order they
        // were stored.
        assertEquals(asList(activity.getString(R.string.title_product_history), "Acondicionador de argán", "Crema facial de rosa mosqueta"),
                titles(home));
    }

    @Test
    public void focusingTheSearchOfAListScreenShowsTheViewedProducts() {
        MainActivity activity = startMain();
        storeProductHistory();
        viewMore(await(activity, HomeFragment.class, "Piel"), activity.getString(R.string.title__home_ingredientes));
        View list = await(activity, IngredientListFragment.class, "Romero");
        // Focusing the ingredient list's search field brings up a product history section with the
        // stored products.
        list.findViewById(R.id.search).requestFocus();
        assertEquals(asList("Acondicionador de argán", "Crema facial de rosa mosqueta"),
                titles(section(list, activity.getString(R.string.title_product_history))));
    }

    private static void storeProductHistory() {
        ProductHistory history = new ProductHistory();
        history.getItems().add(new ProductHistoryItem(new ProductSnapshot("p4", "Acondicionador de argán", "", "9.90"), 2));
        history.getItems().add(new ProductHistoryItem(new ProductSnapshot("p7", "Crema facial de rosa mosqueta", "", "22.30"), 1));
        // commit writes synchronously, so the history is stored before the next screen reads the
        // preferences.
        context().getSharedPreferences("SwissJust_prefs", Context.MODE_PRIVATE).edit()
                .putString("pref_product_history", new Gson().toJson(history)).commit();
    }
}
