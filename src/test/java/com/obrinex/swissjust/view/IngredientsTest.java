package com.obrinex.swissjust.view;

import android.view.View;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.view.activity.MainActivity;
import com.obrinex.swissjust.view.fragment.HomeFragment;
import com.obrinex.swissjust.view.fragment.IngredientDetailFragment;
import com.obrinex.swissjust.view.fragment.IngredientListFragment;

import org.junit.Test;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

public class IngredientsTest extends ScreenTestCase {

    @Test
    public void ingredientGridOpensTheDetailWithItsProducts() {
        MainActivity activity = startMain();
        viewMore(await(activity, HomeFragment.class, "Romero"), activity.getString(R.string.title__home_ingredientes));
        View list = await(activity, IngredientListFragment.class, "Romero");
        assertEquals(asList(activity.getString(R.string.label_ingredientes)), texts(list, R.id.title_text));
        assertEquals(asList("Aloe vera", "Caléndula", "Romero", "Árnica", "Manteca de karité"), titles(list));

        tap(list, "Romero");
        View detail = await(activity, IngredientDetailFragment.class, "Shampoo de romero");
        assertEquals(asList("Romero"), texts(detail, R.id.title));
        assertEquals(asList("Equilibra el cuero cabelludo."), texts(detail, R.id.subtitle));
        assertEquals(asList("Shampoo de romero"), titles(detail));
    }
}
