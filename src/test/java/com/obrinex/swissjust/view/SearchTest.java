/*
 * Exercises search on the home, list and featured screens through ScreenTestCase's helpers, which
 * read shown texts and tap views by their text. The first test runs a search and checks the result
 * sections in order. It then cancels back to the feed, pulls to refresh, reruns the term from
 * recent searches and ends on an empty result. The second searches from a need's detail and backs
 * out before a second result arrives. The third checks on three screens that the recent-search
 * history, stored as Gson JSON in shared preferences, keeps each term once, newest first and at
 * most 15.
 */
package com.obrinex.swissjust.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SearchView;
import android.view.View;

import com.google.gson.Gson;
import com.obrinex.swissjust.R;
import com.obrinex.swissjust.model.SearchHistory;
import com.obrinex.swissjust.model.SearchHistoryItem;
import com.obrinex.swissjust.view.activity.MainActivity;
import com.obrinex.swissjust.view.fragment.FeaturedFragment;
import com.obrinex.swissjust.view.fragment.HomeFragment;
import com.obrinex.swissjust.view.fragment.IngredientListFragment;
import com.obrinex.swissjust.view.fragment.NecessitiesFragment;
import com.obrinex.swissjust.view.fragment.NecessityDetailFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

public class SearchTest extends ScreenTestCase {

    @Test
    public void searchShowsResultSectionsRemembersTheTermAndCancelRestoresTheFeed() throws Exception {
        MainActivity activity = startMain();
        String needs = activity.getString(R.string.title_necesidades);
        String recent = activity.getString(R.string.busquedas_recientes);
        // await returns only once the home fragment shows the need Piel, meaning the feed has
        // loaded.
        View home = await(activity, HomeFragment.class, "Piel");
        SearchView search = home.findViewById(R.id.home_search);

        // Passing true submits the query; "ar" matches items in needs, products and ingredients.
        search.setQuery("ar", true);
        await(activity, HomeFragment.class, "Acondicionador de argán");
        // Result sections come in a fixed order: needs, products, ingredients, then a fourth
        // section titled by title_productos_item.
        assertEquals(asList(needs, activity.getString(R.string.title_productos), activity.getString(R.string.title_ingredientes),
                activity.getString(R.string.title_productos_item)), texts(home, R.id.gallery_title));
        assertEquals(asList("Músculos"), titles(section(home, needs)));
        // titles(home) lists every gallery item title across all sections in screen order, because
        // texts lays out the whole screen on a large display.
        assertEquals(asList("Músculos", "Cuidado capilar", "Árnica", "Manteca de karité", "Bálsamo labial de karité",
                "Acondicionador de argán", "Ungüento de árnica"), titles(home));

        home.findViewById(R.id.cancel_search_button).performClick();
        List<String> feed = asList(needs, activity.getString(R.string.title_productos), activity.getString(R.string.title__home_ingredientes));
        // Cancel brings back the three feed sections, the third titled by the home ingredients
        // string rather than the search one.
        assertEquals(feed, texts(home, R.id.gallery_title));
        pull(home); // after a cancel, a pull reloads the feed
        // The pull has finished once the refresh spinner stops.
        idleUntil("the feed reloaded", () -> !((SwipeRefreshLayout) home.findViewById(R.id.swipeContainer)).isRefreshing());
        assertEquals(feed, texts(home, R.id.gallery_title));

        search.requestFocus();
        // Focusing the search replaces the feed with a single recent-searches section, holding the
        // one term searched so far.
        assertEquals(asList(recent), texts(home, R.id.gallery_title));
        assertEquals(asList("ar"), texts(section(home, recent), R.id.text));
        // Tapping the remembered term runs its search again.
        tap(home, "ar");
        await(activity, HomeFragment.class, "Acondicionador de argán");

        search.setQuery("zzz", true);
        await(activity, HomeFragment.class, activity.getString(R.string.text_empty_home));
        // A query with no results shows the empty text and hides the list.
        assertEquals(View.GONE, home.findViewById(R.id.home_list).getVisibility());
    }

    @Test
    public void searchOnAListScreenShowsResultSections() {
        MainActivity activity = startMain();
        // View more on needs opens the needs list, and tapping a need opens its detail.
        viewMore(await(activity, HomeFragment.class, "Piel"), activity.getString(R.string.title_necesidades));
        tap(await(activity, NecessitiesFragment.class, "Cabello graso"), "Cabello graso");
        View need = await(activity, NecessityDetailFragment.class, "Shampoo de romero");
        ((SearchView) need.findViewById(R.id.search)).setQuery("romero", true);
        // The need screen's search also shows result sections; here only the ingredient Romero
        // matches.
        await(activity, NecessityDetailFragment.class, activity.getString(R.string.title_ingredientes));
        assertEquals(asList("Romero"), titles(need));
        ((SearchView) need.findViewById(R.id.search)).setQuery("piel", true);
        activity.onBackPressed(); // before the results come
        // Idles for one wall-clock second, since idleUntil keeps polling until the time has
        // passed, giving the late result time to arrive.
        long end = System.currentTimeMillis() + 1000;
        idleUntil("a second", () -> System.currentTimeMillis() > end);
        // The needs list is shown, so the late result did not put the detail back.
        await(activity, NecessitiesFragment.class, "Cabello graso");
    }

    /** Each screen keeps its own copy of the rule; all three store into the same history. */
    @Test
    public void recentSearchesKeepEachTermOnceNewestFirstAndAtMost15OnEveryScreen() throws Exception {
        MainActivity activity = startMain();
        View home = await(activity, HomeFragment.class, "Piel");
        assertHistoryRule(home, R.id.home_search);

        // The ingredients list is reached through the home feed's view more.
        viewMore(home, activity.getString(R.string.title__home_ingredientes));
        assertHistoryRule(await(activity, IngredientListFragment.class, "Romero"), R.id.search);

        // The featured item is found from the activity, not from a fragment's view.
        activity.findViewById(R.id.featured_item).performClick();
        assertHistoryRule(await(activity, FeaturedFragment.class, "Shampoo de romero"), R.id.home_search);
    }

    /** t1..t16, then t3 again: t3 moves to the front, t1 is dropped. Offline the searches fail at once. */
    private static void assertHistoryRule(View screen, int searchId) throws InterruptedException {
        SearchView search = screen.findViewById(searchId);
        SharedPreferences preferences = context().getSharedPreferences("SwissJust_prefs", Context.MODE_PRIVATE);
        // Clears the history so each screen starts empty; commit writes it at once.
        preferences.edit().remove("pref_search_history").commit();
        online(false);
        for (int i = 1; i <= 16; i++) {
            search.setQuery("t" + i, true);
            // Spaces the searches in wall-clock time, so each term is stored later than the one
            // before.
            Thread.sleep(2);
        }
        // Searching t3 again moves it to the front instead of adding a second copy.
        search.setQuery("t3", true);
        online(true);
        screen.findViewById(R.id.cancel_search_button).performClick();
        List<String> terms = new ArrayList<>();
        // Reads the history back from its preference as Gson JSON and keeps the terms in stored
        // order.
        for (SearchHistoryItem item : new Gson().fromJson(preferences.getString("pref_search_history", ""), SearchHistory.class).getItems()) {
            terms.add(item.getTerm());
        }
        // Sixteen terms pass the limit of 15, so the oldest, t1, is dropped, and t3 leaves its old
        // place between t4 and t2.
        assertEquals(asList("t3", "t16", "t15", "t14", "t13", "t12", "t11", "t10", "t9", "t8", "t7", "t6", "t5", "t4", "t2"), terms);
    }
}
