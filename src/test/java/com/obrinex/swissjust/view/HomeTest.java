/*
 * Robolectric tests of the Home feed: its three sections with their items from the server,
 * pull-to-refresh reloading them, and the connection error shown when there is neither a server
 * nor a cached feed.
 */
package com.obrinex.swissjust.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.ServerProcess;
import com.obrinex.swissjust.view.activity.MainActivity;
import com.obrinex.swissjust.view.fragment.HomeFragment;

import org.junit.Test;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

public class HomeTest extends ScreenTestCase {

    @Test
    public void homeFeedShowsItsSectionsFromTheServerAndPullReloadsIt() throws Exception {
        MainActivity activity = startMain();
        String needs = activity.getString(R.string.title_necesidades);
        String products = activity.getString(R.string.title_productos);
        String ingredients = activity.getString(R.string.title__home_ingredientes);
        View home = await(activity, HomeFragment.class, "Piel");
        assertEquals(asList(needs, products, ingredients), texts(home, R.id.gallery_title));
        assertEquals(asList("Piel", "Cabello", "Músculos", "Labios y manos"), titles(section(home, needs)));
        assertEquals(asList("Cuidado corporal", "Cuidado capilar", "Cuidado facial"), titles(section(home, products)));
        assertEquals(asList("Aloe vera", "Caléndula", "Romero", "Árnica", "Manteca de karité"),
                titles(section(home, ingredients)));

        RecyclerView list = home.findViewById(R.id.home_list);
        // Keeps the current adapter: the reload counts as finished only once the list has a
        // different adapter and is shown again.
        RecyclerView.Adapter<?> loaded = list.getAdapter();
        pull(home);
        idleUntil("the feed loaded again", () -> list.getAdapter() != loaded && list.isShown());
        // After the reload the same three section titles come back in the same order.
        assertEquals(asList(needs, products, ingredients), texts(home, R.id.gallery_title));
    }

    @Test
    public void withNoServerAndNoCacheHomeShowsTheConnectionError() throws Exception {
        // The server is stopped before the activity starts and no cache file is written, so the
        // feed request fails.
        ServerProcess.stop();
        MainActivity activity = startMain();
        View home = await(activity, HomeFragment.class, activity.getString(R.string.text_error_connection),
                activity.getString(R.string.ui_empty_detail));
        // On that error Home shows the connection and empty-detail texts and hides the list.
        assertEquals(View.GONE, home.findViewById(R.id.home_list).getVisibility());
    }
}
