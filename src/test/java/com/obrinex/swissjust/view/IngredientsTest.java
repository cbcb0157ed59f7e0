/*
 * Robolectric tests of ingredients: the grid opened from Home's ingredients section, an
 * ingredient's detail with its products, and detail screens left offline before their answer
 * arrives. Background loads are queued into a list so that each screen is still waiting when
 * ProductDetailTest.leave receives that list.
 */
package com.obrinex.swissjust.view;

import android.os.Bundle;
import android.view.View;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.view.activity.MainActivity;
import com.obrinex.swissjust.view.fragment.HomeFragment;
import com.obrinex.swissjust.view.fragment.IngredientDetailFragment;
import com.obrinex.swissjust.view.fragment.IngredientListFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class IngredientsTest extends ScreenTestCase {

    @Test
    public void ingredientGridOpensTheDetailWithItsProducts() {
        MainActivity activity = startMain();
        viewMore(await(activity, HomeFragment.class, "Romero"), activity.getString(R.string.title__home_ingredientes));
        View list = await(activity, IngredientListFragment.class, "Romero");
        // The grid's header is the ingredients label, followed by the five ingredients in the same
        // order Home shows them.
        assertEquals(asList(activity.getString(R.string.label_ingredientes)), texts(list, R.id.title_text));
        assertEquals(asList("Aloe vera", "Caléndula", "Romero", "Árnica", "Manteca de karité"), titles(list));

        tap(list, "Romero");
        View detail = await(activity, IngredientDetailFragment.class, "Shampoo de romero");
        // The detail shows the ingredient as its title, its description as the subtitle, and the
        // one product that contains it.
        assertEquals(asList("Romero"), texts(detail, R.id.title));
        assertEquals(asList("Equilibra el cuero cabelludo."), texts(detail, R.id.subtitle));
        assertEquals(asList("Shampoo de romero"), titles(detail));
    }

    /** Offline, details left before their answer (saved, none) or delayed back press (no id). */
    @Test
    public void detailsLeftBeforeTheirAnswerOrDelayedBackPressLeaveHomeAlone() throws Exception {
        MainActivity activity = startMain();
        await(activity, HomeFragment.class, "Romero");
        online(false);
        // Only i3 has a cached answer, so the loop covers a saved id (i3), an id with nothing
        // saved (i9) and no id at all (null).
        NecessitiesTest.save("getIngredientDetail-i3", "{\"id\":\"i3\"}");
        List<Runnable> tasks = new ArrayList<>();
        // AsyncTask work goes into tasks instead of running, so no load finishes before the screen
        // is left.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        for (String id : new String[] {"i3", "i9", null}) {
            Bundle args = new Bundle();
            args.putString("ingredientID", id);
            activity.replaceFragmentWithBackStack(IngredientDetailFragment.class, true, args);
            idle();
            ProductDetailTest.leave(activity, tasks);
        }
        // Runs the main loop for 1.1 s so any delayed steps, such as a delayed back press, take
        // place; Home must still be shown afterwards.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertNotNull(shown(activity, HomeFragment.class));
    }
}
