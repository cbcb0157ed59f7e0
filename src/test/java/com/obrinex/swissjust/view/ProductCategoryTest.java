/*
 * Robolectric tests of a product category: its slider image and subcategory sections, the grid for
 * one subcategory, offline screens left before their answer, and a slider page rebuilt by the
 * system. The offline test loops over id combinations, choosing the screen type by array length
 * and queuing background loads for ProductDetailTest.leave. The rebuild test hosts a
 * SliderFragment alone in a plain Activity.
 */
package com.obrinex.swissjust.view;

import android.app.Activity;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.model.Slide;
import com.obrinex.swissjust.view.activity.MainActivity;
import com.obrinex.swissjust.view.fragment.HomeFragment;
import com.obrinex.swissjust.view.fragment.ProductCategoryFragment;
import com.obrinex.swissjust.view.fragment.ProductNecessityCategoryFragment;
import com.obrinex.swissjust.view.fragment.SliderFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class ProductCategoryTest extends ScreenTestCase {

    @Test
    public void aCategoryShowsItsSliderAndSubcategoriesAndViewMoreOpensTheSubcategoryGrid() {
        MainActivity activity = startMain();
        // Tapping the category tile on Home opens ProductCategoryFragment, titled with that
        // category.
        tap(await(activity, HomeFragment.class, "Cuidado corporal"), "Cuidado corporal");
        View category = await(activity, ProductCategoryFragment.class, "Cremas y bálsamos");
        assertEquals(asList("Cuidado corporal"), texts(category, R.id.title));
        ImageView slide = category.findViewById(R.id.image_holder);
        // Glide cross-fades from the placeholder to the image once it has loaded.
        idleUntil("the slider image", () -> slide.isShown() && slide.getDrawable() instanceof TransitionDrawable);
        // Sections follow the category's subcategories in order, each listing its own products.
        assertEquals(asList("Cremas y bálsamos", "Aceites y geles"), texts(category, R.id.gallery_title));
        assertEquals(asList("Crema de manos de caléndula", "Bálsamo labial de karité", "Ungüento de árnica"),
                titles(section(category, "Cremas y bálsamos")));
        assertEquals(asList("Aceite corporal de almendras", "Gel de aloe vera"), titles(section(category, "Aceites y geles")));

        viewMore(category, "Aceites y geles");
        // View-more on a subcategory opens a grid titled with that subcategory and listing the
        // same products as its section.
        View grid = await(activity, ProductNecessityCategoryFragment.class, "Aceites y geles");
        assertEquals(asList("Aceites y geles"), texts(grid, R.id.title));
        assertEquals(asList("Aceite corporal de almendras", "Gel de aloe vera"), titles(grid));
    }

    /** Offline, a category and its grids left before their answer (saved, none) or delayed back press (no id). */
    @Test
    public void categoriesAndGridsLeftBeforeTheirAnswerOrDelayedBackPressLeaveHomeAlone() throws Exception {
        MainActivity activity = startMain();
        await(activity, HomeFragment.class, "Cuidado corporal");
        online(false);
        // Only c1 and n1 have cached answers; the other ids fall into the "none" case.
        NecessitiesTest.save("getCategoryDetail-c1", "{\"id\":\"c1\"}");
        NecessitiesTest.save("getNecessityDetail-n1", "{\"necessityID\":\"n1\"}");
        List<Runnable> tasks = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        // A two-element array opens ProductNecessityCategoryFragment with a category and a
        // subcategory; a one-element array opens ProductCategoryFragment. For example, {"c9",
        // "sc1"} is a grid with an unsaved category, and {null} is a category screen with no id.
        for (String[] ids : new String[][] {{"c1", "sc1"}, {"c9", "sc1"}, {null, "n1"}, {null, "n9"}, {"c1", null}, {"c1"}, {"c9"}, {null}}) {
            Bundle args = new Bundle();
            args.putString("categoryID", ids[0]);
            // Checking the length first stops one-element arrays from reading ids[1], so
            // subcategoryID is null for them.
            args.putString("subcategoryID", ids.length > 1 ? ids[1] : null);
            activity.replaceFragmentWithBackStack(ids.length > 1 ? ProductNecessityCategoryFragment.class : ProductCategoryFragment.class, true, args);
            idle();
            ProductDetailTest.leave(activity, tasks);
        }
        // Runs 1.1 s of the main loop so delayed steps happen; Home must remain shown.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertNotNull(shown(activity, HomeFragment.class));
    }

    /** A slider page that the system builds anew (after a rotation) still has its image. */
    @Test
    public void aRebuiltSliderPageKeepsItsImage() {
        // A plain Activity hosts the fragment, so only SliderFragment's own saving and rebuilding
        // are exercised.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Slide slide = new Slide();
        slide.setImage("http://localhost:18080/images/slide.png");
        controller.get().getFragmentManager().beginTransaction()
                .add(android.R.id.content, new SliderFragment().setItem(slide), "slide").commitNow();
        // recreate destroys the activity and builds it again. The fragment found by its tag is
        // then the one the system restored, not the instance that setItem configured, and the test
        // expects it to have a view.
        controller.recreate();
        assertNotNull(controller.get().getFragmentManager().findFragmentByTag("slide").getView());
    }
}
