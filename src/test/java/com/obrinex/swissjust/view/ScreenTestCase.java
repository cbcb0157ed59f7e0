package com.obrinex.swissjust.view;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrinex.swissjust.AppTestCase;
import com.obrinex.swissjust.R;

import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reads MainActivity's screens as a person sees them: each screen is laid out on a large display so
 * that every row of its lists is bound, the texts of the views shown are read, and views are tapped
 * through their own click handlers.
 */
public abstract class ScreenTestCase extends AppTestCase {

    /** Waits until the fragment shows with all these texts on it, and returns its view. */
    protected static View await(AppCompatActivity activity, Class<? extends Fragment> type, String... texts) {
        View[] root = new View[1];
        idleUntil(type.getSimpleName() + " showing " + Arrays.toString(texts), () -> {
            Fragment fragment = shown(activity, type);
            root[0] = fragment == null ? null : fragment.getView();
            return root[0] != null && texts(root[0], 0).containsAll(Arrays.asList(texts));
        });
        return root[0];
    }

    /** Texts of the shown TextViews under root, in screen order; with an id, only those views. */
    protected static List<String> texts(View root, int id) {
        root.measure(makeMeasureSpec(2400, EXACTLY), makeMeasureSpec(8000, EXACTLY));
        root.layout(0, 0, 2400, 8000);
        List<TextView> views = new ArrayList<>();
        collect(root, views);
        List<String> texts = new ArrayList<>();
        for (TextView view : views) {
            if (id == 0 || view.getId() == id) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    /** Titles of the gallery items shown under root. */
    protected static List<String> titles(View root) {
        return texts(root, R.id.gallery_item_title);
    }

    private static void collect(View view, List<TextView> views) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            views.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }

    /** The first shown TextView under root with exactly this text. */
    protected static TextView find(View root, String text) {
        texts(root, 0);
        List<TextView> views = new ArrayList<>();
        collect(root, views);
        for (TextView view : views) {
            if (view.getText().toString().equals(text)) {
                return view;
            }
        }
        fail("no \"" + text + "\" on screen");
        return null;
    }

    /** Taps what shows this text: the nearest clickable view holding it. */
    protected static void tap(View root, String text) {
        View view = find(root, text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** The gallery row (section) with this title. */
    protected static View section(View root, String title) {
        return (View) find(root, title).getParent().getParent();
    }

    /** Taps "view more" of the section with this title. */
    protected static void viewMore(View root, String title) {
        View button = section(root, title).findViewById(R.id.gallery_viewmore);
        assertEquals("view more of " + title, View.VISIBLE, button.getVisibility());
        button.performClick();
        idle();
    }

    /** What a pull on the list does: SwipeRefreshLayout hands it to its refresh listener. */
    protected static void pull(View root) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(root.findViewById(R.id.swipeContainer))).onRefresh();
    }

    protected static void online(boolean online) {
        shadowOf(context().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(online ? ShadowNetworkInfo
                .newInstance(DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }
}
