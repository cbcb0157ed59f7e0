/*
 * Drives FavoriteController through the await helper, which turns each listener callback into a
 * returned value, either the result or the TTError, so the test reads as plain sequential steps.
 */
package com.obrinex.swissjust.controller;

import com.google.gson.Gson;
import com.obrinex.swissjust.AppTestCase;
import com.obrinex.swissjust.model.ProductFull;
import com.obrinex.swissjust.model.ProductSnapshot;
import com.obrinex.swissjust.model.TTError;
import com.obrinex.swissjust.util.TTResultListener;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static com.obrinex.swissjust.Answers.await;
import static org.junit.Assert.assertEquals;

public class FavoriteControllerTest extends AppTestCase {

    private final FavoriteController controller = new FavoriteController(context());

    /**
     * Builds a product from JSON with only id and name set; id a gives name Na.
     */
    private static ProductFull product(String id) {
        return new Gson().fromJson("{\"id\":\"" + id + "\",\"name\":\"N" + id + "\"}", ProductFull.class);
    }

    private Object isFavourite(ProductFull p) {
        return await((TTResultListener<Boolean> l) -> controller.checkFavoriteState(p, l));
    }

    private Object add(ProductFull p) {
        return await((TTResultListener<Void> l) -> controller.addToFavorites(p, l));
    }

    @SuppressWarnings("unchecked")
    private List<String> ids() {
        List<String> ids = new ArrayList<>();
        // Keeps the ids in the order the controller lists them.
        for (ProductFull p : (List<ProductFull>) await(controller::listFavorites)) ids.add(p.getProductID());
        return ids;
    }

    @Test
    public void favouritesKeepOneCopyPerIdAndTheMissingFileRules() {
        ProductFull a = product("a"), b = product("b"), c = product("c");
        // No file yet: not a favourite, listing and removing are errors.
        assertEquals(false, isFavourite(a));
        // Before the first add there is no favourites file, so listing and removing both answer
        // with a TTError.
        assertEquals(TTError.class, await(controller::listFavorites).getClass());
        assertEquals(TTError.class, await((TTResultListener<Void> l) -> controller.removeFromFavorites(a, l)).getClass());

        add(a);
        add(b);
        add(product("a"));
        // Re-adding a fresh product with id a leaves a single copy of it, so the list reads b, a.
        assertEquals(List.of("b", "a"), ids());
        // A new object with id b still counts, so favourites match by id, not by object.
        assertEquals(true, isFavourite(product("b")));
        assertEquals(false, isFavourite(c));

        // Removing by a list row (snapshot) or by the product.
        await((TTResultListener<Void> l) -> controller.removeFromFavorites(new ProductSnapshot("b", "", "", ""), l));
        assertEquals(List.of("a"), ids());
        await((TTResultListener<Void> l) -> controller.removeFromFavorites(a, l));
        // Once the file exists, an emptied favourites list comes back as an empty list, not an
        // error.
        assertEquals(List.of(), ids());
    }
}
