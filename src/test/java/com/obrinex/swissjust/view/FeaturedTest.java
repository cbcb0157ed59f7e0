/*
 * Robolectric tests of the Featured tab: its three sections and their products, the view-more grid
 * with its header, a feed answer that arrives after a product has been opened, the empty state
 * served from a cached feed offline, and the subtitle of a recycled grid cell. Screens are reached
 * through the tab's button and the helpers inherited from ScreenTestCase.
 */
package com.obrinex.swissjust.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.model.ProductSnapshot;
import com.obrinex.swissjust.view.activity.MainActivity;
import com.obrinex.swissjust.view.adapter.viewHolder.GalleryGridViewHolder;
import com.obrinex.swissjust.view.fragment.FeaturedDetailFragment;
import com.obrinex.swissjust.view.fragment.FeaturedFragment;
import com.obrinex.swissjust.view.fragment.ProductDetailFragment;

import org.junit.Test;

import java.io.FileOutputStream;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

public class FeaturedTest extends ScreenTestCase {

    @Test
    public void featuredShowsItsSectionsAndViewMoreOpensTheGridWithItsHeader() {
        MainActivity activity = startMain();
        activity.findViewById(R.id.featured_item).performClick();
        String best = activity.getString(R.string.title_best_sellers);
        String latest = activity.getString(R.string.title_lastest);
        String promotions = activity.getString(R.string.promociones);
        View featured = await(activity, FeaturedFragment.class, best, latest, promotions);
        List<String> bestSellers = asList("Crema de manos de caléndula", "Bálsamo labial de karité", "Aceite corporal de almendras", "Ungüento de árnica");
        List<String> newProducts = asList("Bálsamo labial de karité", "Shampoo de romero", "Gel de aloe vera");
        // The sections appear in this order: best sellers, latest, promotions.
        assertEquals(asList(best, latest, promotions), texts(featured, R.id.gallery_title));
        assertEquals(bestSellers, titles(section(featured, best)));
        assertEquals(newProducts, titles(section(featured, latest)));
        assertEquals(asList("Aceite de almendras 2x1", "Shampoo de romero -20%"), titles(section(featured, promotions)));
        // The promotions section hides its view-more link, so only the first two sections open a
        // grid.
        assertEquals(View.GONE, section(featured, promotions).findViewById(R.id.gallery_viewmore).getVisibility());

        viewMore(featured, best);
        // The grid opened from best sellers shows the section title and the best-sellers
        // description, and lists the same four products.
        View grid = await(activity, FeaturedDetailFragment.class, best, activity.getString(R.string.text_best_sellers));
        assertEquals(bestSellers, titles(grid));
        assertEquals(asList(best), texts(grid, R.id.title));

        activity.onBackPressed();
        // Back returns to Featured; the test waits for it again before opening the latest grid.
        viewMore(await(activity, FeaturedFragment.class, latest), latest);
        grid = await(activity, FeaturedDetailFragment.class, latest, activity.getString(R.string.text_latest));
        assertEquals(newProducts, titles(grid));
    }

    /** The list stays shown while the feed reloads; a product opened from it leaves the answer nowhere to go. */
    @Test
    public void aFeedAnswerAfterOpeningAProductIsDropped() throws Exception {
        MainActivity activity = startMain();
        activity.findViewById(R.id.featured_item).performClick();
        View featured = await(activity, FeaturedFragment.class, "Ungüento de árnica");
        ProductDetailTest.tap(activity, "p1"); // a product tile's tap: it opens on the next turn of the main loop
        // The pull starts a feed reload while the product tap is still pending, so the reload's
        // answer arrives after the detail screen has replaced the list.
        pull(featured);
        await(activity, ProductDetailFragment.class);
        // Runs the main loop for another second so the late feed answer is delivered; the test
        // passes if nothing fails on it.
        long end = System.currentTimeMillis() + 1000;
        idleUntil("a second", () -> System.currentTimeMillis() > end);
    }

    /** Offline, the cached feed is served; here it has no sections. */
    @Test
    public void anEmptyFeedShowsTheEmptyState() throws Exception {
        // The file name is the cached-feed file read offline. Writing three empty arrays before
        // startMain means the tab finds no sections.
        try (FileOutputStream out = context().openFileOutput("getFeatured", Context.MODE_PRIVATE)) {
            out.write("{\"bestSellers\":[],\"latestProducts\":[],\"promotions\":[]}".getBytes());
        }
        online(false);
        MainActivity activity = startMain();
        activity.findViewById(R.id.featured_item).performClick();
        View featured = await(activity, FeaturedFragment.class, activity.getString(R.string.text_empty_home));
        // With no sections the list is hidden and the empty-home text is shown.
        assertEquals(View.GONE, featured.findViewById(R.id.home_list).getVisibility());
    }

    /** A grid cell recycled for a product without a price shows no earlier price. */
    @Test
    public void recycledGridCellKeepsNoEarlierSubtitle() {
        View cell = LayoutInflater.from(context()).inflate(R.layout.adapter_gallery_grid_viewholder, null);
        GalleryGridViewHolder holder = new GalleryGridViewHolder(cell, context());
        // Binding a priced product and then an unpriced one to the same holder mimics recycling.
        // The second bind must clear the earlier "12.50" to an empty subtitle.
        holder.bind(new ProductSnapshot("p1", "Crema de manos de caléndula", "", "12.50"));
        holder.bind(new ProductSnapshot("p4", "Jabón de avena", "", ""));
        assertEquals("", ((TextView) cell.findViewById(R.id.gallery_item_subtitle)).getText().toString());
    }
}
