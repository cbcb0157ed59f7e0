package com.obrinex.swissjust.view;

import android.view.View;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.view.activity.MainActivity;
import com.obrinex.swissjust.view.fragment.HomeFragment;
import com.obrinex.swissjust.view.fragment.NecessitiesFragment;
import com.obrinex.swissjust.view.fragment.NecessityCategoryFragment;
import com.obrinex.swissjust.view.fragment.NecessityDetailFragment;

import org.junit.Test;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

public class NecessitiesTest extends ScreenTestCase {

    @Test
    public void needsAreGroupedByCategoryAndOpenTheirGroupAndDetail() {
        MainActivity activity = startMain();
        viewMore(await(activity, HomeFragment.class, "Piel"), activity.getString(R.string.title_necesidades));
        View needs = await(activity, NecessitiesFragment.class, "Piel seca");
        assertEquals(asList("Piel", "Cabello", "Músculos", "Labios y manos"), texts(needs, R.id.gallery_title));
        assertEquals(asList("Cabello graso", "Cabello seco"), titles(section(needs, "Cabello")));

        viewMore(needs, "Cabello");
        View group = await(activity, NecessityCategoryFragment.class, "Cabello graso");
        assertEquals(asList("Cabello"), texts(group, R.id.title));
        assertEquals(asList("Cabello graso", "Cabello seco"), titles(group));

        tap(group, "Cabello graso");
        View need = await(activity, NecessityDetailFragment.class, "Shampoo de romero");
        assertEquals(asList("Cabello graso"), texts(need, R.id.title));
        assertEquals(asList("Exceso de grasa."), texts(need, R.id.subtitle));
        assertEquals(asList("Shampoo de romero"), titles(need));
    }
}
