package com.obrinex.swissjust.view.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obrinex.swissjust.AppTestCase;
import com.obrinex.swissjust.R;
import com.obrinex.swissjust.view.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class OfflineTest extends AppTestCase {

    @Test
    public void offlineShowsTheCachedFeaturedListOrTheConnectionError() {
        MainActivity main = startMain();
        openFeatured(main);
        idleUntil("the featured sections", () -> list(main).getAdapter() != null && list(main).getAdapter().getItemCount() == 3);

        ConnectivityManager connectivity = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        openFeatured(main);
        idleUntil("the cached sections", () -> list(main).getAdapter() != null && list(main).getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, list(main).getVisibility());

        context().deleteFile("getFeatured");
        openFeatured(main);
        View empty = shown(main, FeaturedFragment.class).getView().findViewById(R.id.view_empty_state);
        idleUntil("the connection error", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.text_error_connection),
                ((TextView) empty.findViewById(R.id.empty_title)).getText().toString());
        assertEquals(View.GONE, list(main).getVisibility());
    }

    /** Goes to Home and back to Featured, so Featured loads anew. */
    private static void openFeatured(MainActivity main) {
        main.findViewById(R.id.home_item).performClick();
        idle();
        main.findViewById(R.id.featured_item).performClick();
        idleUntil("the featured tab", () -> shown(main, FeaturedFragment.class) != null);
    }

    private static RecyclerView list(MainActivity main) {
        return shown(main, FeaturedFragment.class).getView().findViewById(R.id.home_list);
    }
}
