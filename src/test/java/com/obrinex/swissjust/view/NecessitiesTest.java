/*
 * Robolectric tests of needs: needs grouped by category on one screen, a category's group screen,
 * a need's detail with its products, and offline behaviour when searches are cancelled or screens
 * are left before their answer. The local open helper puts both ids into one bundle, so either
 * screen type finds its key. save writes a file to private app storage under the name the app
 * reads for a cached answer offline.
 */
package com.obrinex.swissjust.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.view.activity.MainActivity;
import com.obrinex.swissjust.view.fragment.HomeFragment;
import com.obrinex.swissjust.view.fragment.NecessitiesFragment;
import com.obrinex.swissjust.view.fragment.NecessityCategoryFragment;
import com.obrinex.swissjust.view.fragment.NecessityDetailFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class NecessitiesTest extends ScreenTestCase {

    @Test
    public void needsAreGroupedByCategoryAndOpenTheirGroupAndDetail() {
        MainActivity activity = startMain();
        viewMore(await(activity, HomeFragment.class, "Piel"), activity.getString(R.string.title_necesidades));
        View needs = await(activity, NecessitiesFragment.class, "Piel seca");
        assertEquals(asList("Piel", "Cabello", "Músculos", "Labios y manos"), texts(needs, R.id.gallery_title));
        // Each category section lists only its own needs; Cabello has two.
        assertEquals(asList("Cabello graso", "Cabello seco"), titles(section(needs, "Cabello")));

        viewMore(needs, "Cabello");
        // View-more on Cabello opens a group screen whose title is the category and whose items
        // are the same two needs.
        View group = await(activity, NecessityCategoryFragment.class, "Cabello graso");
        assertEquals(asList("Cabello"), texts(group, R.id.title));
        assertEquals(asList("Cabello graso", "Cabello seco"), titles(group));

        tap(group, "Cabello graso");
        // Tapping a need opens its detail with the need's name, its description and the products
        // for it.
        View need = await(activity, NecessityDetailFragment.class, "Shampoo de romero");
        assertEquals(asList("Cabello graso"), texts(need, R.id.title));
        assertEquals(asList("Exceso de grasa."), texts(need, R.id.subtitle));
        assertEquals(asList("Shampoo de romero"), titles(need));
    }

    /** Offline: searches cancelled before a load ends, screens left before their answer, an empty group list. */
    @Test
    public void cancelledSearchesLeftScreensAndAnEmptyGroupListKeepTheAppGoing() throws Exception {
        MainActivity activity = startMain();
        await(activity, HomeFragment.class, "Piel");
        online(false);
        List<Runnable> tasks = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        List<Class<? extends Fragment>> types = asList(NecessityCategoryFragment.class, NecessityDetailFragment.class);
        // Two rounds: in the first nothing is cached; at its end an empty category list and a
        // detail holding only its id are saved, so the second round reads those files.
        for (int saved = 0; saved < 2; saved++) {
            for (Class<? extends Fragment> type : types) {
                View screen = open(activity, type);
                // Focusing the search and cancelling it right away does so before the queued load
                // has run.
                screen.findViewById(R.id.search).requestFocus();
                screen.findViewById(R.id.cancel_search_button).performClick();
            }
            // Back, then leave, pops the screens while their loads are still queued.
            activity.onBackPressed();
            ProductDetailTest.leave(activity, tasks);
            save("getNecessityCategories", "[]");
            save("getNecessityDetail-n3", "{\"necessityID\":\"n3\"}");
        }
        // A final category screen is opened and the queued tasks are run in order. The loop checks
        // isEmpty on each turn, so tasks added while it runs are also run.
        open(activity, NecessityCategoryFragment.class);
        while (!tasks.isEmpty()) tasks.remove(0).run();
        idle();
        // The empty saved category list must leave the category screen shown.
        assertNotNull(shown(activity, NecessityCategoryFragment.class));
    }

    private static View open(MainActivity activity, Class<? extends Fragment> type) {
        Bundle args = new Bundle();
        // Both keys go into every bundle, so NecessityCategoryFragment and NecessityDetailFragment
        // can share this helper.
        args.putString("necessityCategoryID", "nc2");
        args.putString("necessityID", "n3");
        activity.replaceFragmentWithBackStack(type, true, args);
        idle();
        return shown(activity, type).getView();
    }

    /** What an earlier online visit saved for reading offline. */
    static void save(String file, String json) throws Exception {
        // MODE_PRIVATE replaces any file already saved under this name.
        try (OutputStream out = context().openFileOutput(file, Context.MODE_PRIVATE)) {
            out.write(json.getBytes());
        }
    }
}
