/*
 * Drives MainActivity's product detail screen under Robolectric and checks what a loaded product
 * shows, how its price follows the country and the chosen variation, and what happens when a
 * detail is left while its work is still pending. The static helpers form one chain: main() makes
 * AsyncTasks run inline and waits for the home feed, tap() fakes a product tile's tap, and open()
 * taps, waits for a filled title and lets posted work run. find(), text() and count() then read
 * views of the shown fragment. Tests that hold answers back swap the AsyncTask executor for a list
 * of Runnables and drain it by hand through leave().
 */
package com.obrinex.swissjust.view;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.obrinex.swissjust.AppTestCase;
import com.obrinex.swissjust.R;
import com.obrinex.swissjust.model.GuideStateItemHolder;
import com.obrinex.swissjust.model.Media;
import com.obrinex.swissjust.model.ModelList2;
import com.obrinex.swissjust.model.ProductFull;
import com.obrinex.swissjust.model.ProductSnapshot;
import com.obrinex.swissjust.util.preferences.AuthUtil;
import com.obrinex.swissjust.view.activity.MainActivity;
import com.obrinex.swissjust.view.activity.YoutubeFullscreenActivity;
import com.obrinex.swissjust.view.adapter.MediaAdapter;
import com.obrinex.swissjust.view.adapter.SlidingMediaAdapter;
import com.obrinex.swissjust.view.adapter.viewHolder.QuestionViewHolder;
import com.obrinex.swissjust.view.fragment.HomeFragment;
import com.obrinex.swissjust.view.fragment.ImagePagerFragment;
import com.obrinex.swissjust.view.fragment.ProductDetailFragment;
import com.obrinex.swissjust.view.fragment.YoutubePagerFragment;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ProductDetailTest extends AppTestCase {

    /**
     * Advances the paused main looper's clock by 100 ms and runs whatever falls due, so posted
     * work has happened before the next assertion reads a view.
     */
    static void settle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** MainActivity with the home feed in; AsyncTasks run at once. */
    static MainActivity main() {
        // Makes each AsyncTask run on the calling thread as soon as it is executed, so loads
        // complete inside the idle loops; the favourites test later swaps this for a queue.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity activity = startMain();
        RecyclerView home = activity.findViewById(R.id.home_list);
        // The adapter is null until the feed has been set, so it is checked before its count; a
        // count above zero means the feed has arrived.
        idleUntil("home feed", () -> home.getAdapter() != null && home.getAdapter().getItemCount() > 0);
        return activity;
    }

    /** A product tile's tap: BaseActivity.onTap with the item as the tag. */
    static void tap(MainActivity activity, String id) {
        // An unattached View serves as the tile, carrying a ProductSnapshot whose id is set and
        // whose other three fields are empty, so the detail screen has to load the rest by id.
        View tile = new View(activity);
        tile.setTag(new ProductSnapshot(id, "", "", ""));
        activity.onTap(tile);
    }

    static ProductDetailFragment open(MainActivity activity, String id) {
        tap(activity, id);
        // Waits for a non-empty title rather than only for the fragment, since the fragment can be
        // shown before its product has arrived.
        idleUntil("detail of " + id, () -> {
            ProductDetailFragment f = shown(activity, ProductDetailFragment.class);
            return f != null && ((TextView) f.getView().findViewById(R.id.title)).length() > 0;
        });
        settle();
        // Looks the fragment up again after settling, so the caller gets whatever is shown once
        // posted work has run.
        return shown(activity, ProductDetailFragment.class);
    }

    /**
     * The generic return lets callers assign to any View subtype without a cast; a wrong id gives
     * null and a wrong type a ClassCastException at the call site.
     */
    static <T extends View> T find(ProductDetailFragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Counts adapter items, not laid-out children, so rows that are not on screen still count.
     */
    static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    @Test
    public void productDetailShowsTheProductFromTheServer() {
        MainActivity activity = main();
        ProductDetailFragment detail = open(activity, "p1");
        assertEquals("Crema de manos de caléndula", text(find(detail, R.id.title)));
        // p1 carries the best-seller tag but not the new tag.
        assertEquals(View.VISIBLE, find(detail, R.id.tag_best_seller).getVisibility());
        assertEquals(View.GONE, find(detail, R.id.tag_nuevo).getVisibility());
        assertEquals("Pomo de 60 g", text(find(detail, R.id.subcategory)));
        assertTrue(text(find(detail, R.id.description)).startsWith("Crema nutritiva para manos"));
        ViewPager pager = find(detail, R.id.top_pager); // image, video, image
        assertEquals(3, pager.getAdapter().getCount());
        // instantiateItem returns the page's fragment, so its class tells which kind of media sits
        // at each position.
        assertTrue(pager.getAdapter().instantiateItem(pager, 0) instanceof ImagePagerFragment);
        assertTrue(pager.getAdapter().instantiateItem(pager, 1) instanceof YoutubePagerFragment);
        assertEquals(2, ((Spinner) find(detail, R.id.spinner_variations)).getAdapter().getCount());
        assertEquals(View.GONE, find(detail, R.id.price).getVisibility()); // not the USA
        // Use guide: a question opens and closes; then the ingredients and INCI tabs.
        RecyclerView section = find(detail, R.id.section_recycler);
        assertEquals(2, count(section));
        // Clicking the first question adds its answer as a new adapter item, 2 + 1 = 3; the second
        // click removes it again.
        section.getChildAt(0).performClick();
        assertEquals(3, count(section));
        section.getChildAt(0).performClick();
        assertEquals(2, count(section));
        TabLayout tabs = find(detail, R.id.tabs_sections);
        tabs.getTabAt(1).select();
        // The second tab holds a single row.
        assertEquals(1, count(section));
        tabs.getTabAt(2).select();
        // Lets the switched tab's row bind before its text is read.
        settle();
        assertTrue(text(section.getChildAt(0).findViewById(R.id.text)).startsWith("Aqua, Glycerin, Calendula"));
        assertEquals(2, ((ViewPager) find(detail, R.id.testimonial_pager)).getAdapter().getCount());
        assertEquals(1, count(find(detail, R.id.warranty_recycler)));
        assertEquals(2, count(find(detail, R.id.recycler_view)));

        ((ViewGroup) find(detail, R.id.title).getParent()).getChildAt(2).performClick(); // share
        // The click above hits the third child of the title's parent, found by position, so a
        // change in that row's order would click another view. The chooser wraps an ACTION_SEND
        // intent, and getNextStartedActivity pops it from the shadow's queue, so each started
        // intent is read only once.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text ends with the product's link on its own line, and the link carries the
        // product id.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nhttps://catalogue.example/products/p1"));
        find(detail, R.id.buttonAttachment).performClick();
        // The attachment also goes through a chooser; the wrapped intent carries the PDF's address
        // as data and its MIME type.
        Intent pdf = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://catalogue.example/docs/p1.pdf", pdf.getDataString());
        assertEquals("application/pdf", pdf.getType());

        // A MediaAdapter page (its Media as tag) opens the image dialog "n/N" (onMediaClick).
        List<Media> medias = ((ProductFull) find(detail, R.id.button_favorite).getTag()).getMedias();
        // The loaded ProductFull is read back from the favourite button's tag, and its medias feed
        // a separate MediaAdapter built here, outside the fragment.
        MediaAdapter adapter = new MediaAdapter(activity, medias);
        assertEquals(3, adapter.getCount());
        ((View) adapter.instantiateItem(new FrameLayout(activity), 2)).findViewById(R.id.card_image_holder).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog title is position plus one over the count: page index 2 of 3 shows as 3/3.
        assertEquals("3/3", text(dialog.findViewById(R.id.text_dialog_title)));
        dialog.findViewById(R.id.close_button).performClick();
        assertFalse(dialog.isShowing());

        pager.setAdapter(new SlidingMediaAdapter(activity.getSupportFragmentManager())); // no media yet
        // A SlidingMediaAdapter built without a media list reports zero pages.
        assertEquals(0, pager.getAdapter().getCount());
    }

    /** A use-guide question row recycled from the warranty question gets the layout's colours back. */
    @Test
    public void recycledQuestionRowGetsTheLayoutColours() {
        // The row is inflated without a parent, and one holder binds it twice, the way a
        // RecyclerView reuses a row.
        View row = LayoutInflater.from(context()).inflate(R.layout.adapter_question_viewholder, null);
        QuestionViewHolder holder = new QuestionViewHolder(row, context());
        // The first bind gives a background colour, as the warranty question does; the second
        // passes 0 for no colour.
        holder.bind(new GuideStateItemHolder("Garantía", "", R.color.cardview_light_background));
        holder.bind(new GuideStateItemHolder("¿Cómo se aplica?", "", 0));
        // The text colour is back to the layout's and the background is null, so the second bind
        // resets both instead of keeping the first bind's styling.
        assertEquals(context().getResources().getColor(R.color.black_gallery_font), ((TextView) row.findViewById(R.id.text)).getCurrentTextColor());
        assertNull(row.getBackground());
    }

    @Test
    public void priceShowsOnlyForTheUsaAndFollowsTheVariation() {
        MainActivity activity = main();
        // The country is set after the home feed has loaded and before the product opens.
        AuthUtil.setCountry(new ModelList2("US", "United States"));
        ProductDetailFragment detail = open(activity, "p1");
        TextView price = find(detail, R.id.price);
        assertEquals(View.VISIBLE, price.getVisibility());
        // Variation 0 of p1 shows 12.50 through the format_price string.
        assertEquals(activity.getString(R.string.format_price, "12.50"), text(price));
        ((Spinner) find(detail, R.id.spinner_variations)).setSelection(1);
        // Spinner selection callbacks are posted, so the looper runs before the price is read;
        // variation 1 shows 21.00 in the same view.
        settle();
        assertEquals(activity.getString(R.string.format_price, "21.00"), text(price));
        // p4 has no price, so its price view stays hidden even for the USA; open() replaces the
        // shown detail.
        assertEquals(View.GONE, find(open(activity, "p4"), R.id.price).getVisibility()); // no price
    }

    @Test
    public void unknownProductShowsTheErrorToastAndGoesBack() {
        MainActivity activity = main();
        tap(activity, "p404");
        // p404 fails to load, and the connection-error toast is the sign of that failure.
        idleUntil("error toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.text_error_connection), ShadowToast.getTextOfLatestToast());
        // A 1.1 s advance lets the delayed back press run, after which no detail fragment is
        // shown.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertNull(shown(activity, ProductDetailFragment.class));
    }

    /** The video page asks the player for its video; full screen gets the id and position. */
    @Test
    public void videoPageLoadsItsVideoAndOpensFullScreen() {
        MainActivity activity = main();
        open(activity, "p1");
        View page = null;
        // Scans the activity's fragment manager for the video page; when several match, the last
        // one wins.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof YoutubePagerFragment) page = f.getView();
        }
        YouTubePlayerView player = page.findViewById(R.id.playerView);
        // The player holds the video id taken from the product's media.
        assertEquals("Qm7kX2aVb9E", player.getVideoId());

        player.getPlayerUIController().getFullScreenButton().performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(YoutubeFullscreenActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Qm7kX2aVb9E", intent.getStringExtra("videoID"));
        // Nothing has played, so the position sent is 0; the -1 default makes a missing extra fail
        // the check.
        assertEquals(0f, intent.getFloatExtra("seconds", -1), 0f);
        intent.putExtra("seconds", 42.5f); // the full-screen player starts at the position it is given
        // setup() runs create, start and resume, so the full-screen player is ready to read.
        ActivityController<YoutubeFullscreenActivity> fullScreen = Robolectric.buildActivity(YoutubeFullscreenActivity.class, intent).setup();
        player = fullScreen.get().findViewById(R.id.youtube_player_view);
        assertEquals("Qm7kX2aVb9E", player.getVideoId());
        assertEquals(42.5f, player.getCurrentSecond(), 0f);
        fullScreen.pause().stop().destroy(); // closing the screen releases its player
        // After destroy the player has no video id, which shows it was released.
        assertNull(player.getVideoId());
    }

    /** Details left before their delayed back press (no id, failed load). */
    @Test
    public void aDetailLeftBeforeItsDelayedBackPressLeavesHomeAlone() {
        MainActivity activity = main();
        // An empty id opens a detail with nothing to load, which is left to schedule its own back
        // press.
        tap(activity, "");
        idle();
        tap(activity, "p404");
        idleUntil("error toast", () -> ShadowToast.getTextOfLatestToast() != null);
        // Two manual back presses leave both details before their delayed presses fire.
        activity.onBackPressed();
        activity.onBackPressed();
        // The 1.1 s advance lets the delayed presses run; they must not pop home as well.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertNotNull(shown(activity, HomeFragment.class));
    }

    /** Answers coming as the screen slides out: favourites (add, remove), offline product (saved, none). */
    @Test
    public void aDetailLeftBeforeItsAnswersLeavesHomeAlone() {
        MainActivity activity = main();
        List<Runnable> tasks = new ArrayList<>();
        // Tasks are queued instead of run, so each answer arrives only when the list is drained.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        // Adds p1 to favourites; the answer stays queued until the first leave().
        find(open(activity, "p1"), R.id.button_favorite).performClick();
        // With no active network, later opens of p1 find the saved product and p404 finds none.
        shadowOf(context().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Each pass leaves the current detail while draining its answers, then opens the next id,
        // so every answer lands as its screen slides out.
        for (String id : new String[] {"p1", "p404", "p1"}) {
            leave(activity, tasks);
            tap(activity, id);
            idle();
        }
        for (int i = 0; i < 2; i++) { // the saved product shows, then is found a favourite
            while (!tasks.isEmpty()) tasks.remove(0).run();
            idle();
        }
        find(shown(activity, ProductDetailFragment.class), R.id.button_favorite).performClick(); // removes it
        leave(activity, tasks);
        // Home is still shown, so no late answer popped it or put a detail over it.
        assertNotNull(shown(activity, HomeFragment.class));
    }

    /** Back, with the answers waiting in tasks coming as the screen slides out. */
    static void leave(MainActivity activity, List<Runnable> tasks) {
        // The back press comes first, so the queued answers run against a detail that is already
        // leaving; idle then completes the transition.
        activity.onBackPressed();
        while (!tasks.isEmpty()) tasks.remove(0).run();
        idle();
    }

    /** The product is drawn anew on resume; the video page it drops releases its player. */
    @Test
    public void aDroppedVideoPageReleasesItsPlayer() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The country is set here because the activity is built through a controller instead of
        // main(), so that it can be paused and resumed.
        AuthUtil.setCountry(new ModelList2("AR", "Argentina"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView home = controller.get().findViewById(R.id.home_list);
        idleUntil("home feed", () -> home.getAdapter() != null && home.getAdapter().getItemCount() > 0);
        open(controller.get(), "p1");
        Fragment page = video(controller.get());
        YouTubePlayerView player = page.getView().findViewById(R.id.playerView);
        assertEquals("Qm7kX2aVb9E", player.getVideoId());
        // Pausing and resuming draws the product again, which puts a new video fragment in the
        // pager.
        controller.pause().resume();
        // Compares by identity, so only a new YoutubePagerFragment instance ends the wait.
        idleUntil("a new video page", () -> video(controller.get()) != null && video(controller.get()) != page);
        // The old page's player has lost its video id, so dropping the page released it.
        assertNull(player.getVideoId());
    }

    /**
     * Returns the first YoutubePagerFragment found, or null when none is attached yet.
     */
    static Fragment video(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof YoutubePagerFragment) return f;
        }
        return null;
    }
}
