package com.obrinex.swissjust.view;

import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.ImageView;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.view.activity.MainActivity;
import com.obrinex.swissjust.view.fragment.HomeFragment;
import com.obrinex.swissjust.view.fragment.ProductCategoryFragment;
import com.obrinex.swissjust.view.fragment.ProductNecessityCategoryFragment;

import org.junit.Test;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

public class ProductCategoryTest extends ScreenTestCase {

    @Test
    public void aCategoryShowsItsSliderAndSubcategoriesAndViewMoreOpensTheSubcategoryGrid() {
        MainActivity activity = startMain();
        tap(await(activity, HomeFragment.class, "Cuidado corporal"), "Cuidado corporal");
        View category = await(activity, ProductCategoryFragment.class, "Cremas y bálsamos");
        assertEquals(asList("Cuidado corporal"), texts(category, R.id.title));
        ImageView slide = category.findViewById(R.id.image_holder);
        // Glide cross-fades from the placeholder to the image once it has loaded.
        idleUntil("the slider image", () -> slide.isShown() && slide.getDrawable() instanceof TransitionDrawable);
        assertEquals(asList("Cremas y bálsamos", "Aceites y geles"), texts(category, R.id.gallery_title));
        assertEquals(asList("Crema de manos de caléndula", "Bálsamo labial de karité", "Ungüento de árnica"),
                titles(section(category, "Cremas y bálsamos")));
        assertEquals(asList("Aceite corporal de almendras", "Gel de aloe vera"), titles(section(category, "Aceites y geles")));

        viewMore(category, "Aceites y geles");
        View grid = await(activity, ProductNecessityCategoryFragment.class, "Aceites y geles");
        assertEquals(asList("Aceites y geles"), texts(grid, R.id.title));
        assertEquals(asList("Aceite corporal de almendras", "Gel de aloe vera"), titles(grid));
    }
}
