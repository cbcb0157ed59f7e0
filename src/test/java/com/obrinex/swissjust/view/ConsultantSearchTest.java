/*
 * Walks the consultant search through MainActivity and ConsultorSearchActivity: the contact form
 * link, the yes/no question, the search form, the result grid and the contact screen. main,
 * contactForm, settle and text come from the other view tests. Every lookup settles first and
 * reads a view of a fragment that must be visible, so asking for one that is not on screen throws
 * a NullPointerException.
 */
package com.obrinex.swissjust.view;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.obrinex.swissjust.AppTestCase;
import com.obrinex.swissjust.R;
import com.obrinex.swissjust.view.activity.ConsultorSearchActivity;
import com.obrinex.swissjust.view.activity.MainActivity;
import com.obrinex.swissjust.view.fragment.ConsultorContactFragment;
import com.obrinex.swissjust.view.fragment.ConsultorFragment;
import com.obrinex.swissjust.view.fragment.ConsultorResultFragment;
import com.obrinex.swissjust.view.fragment.ConsultorSearchFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.obrinex.swissjust.view.ContactFormTest.contactForm;
import static com.obrinex.swissjust.view.ProductDetailTest.main;
import static com.obrinex.swissjust.view.ProductDetailTest.settle;
import static com.obrinex.swissjust.view.ProductDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ConsultantSearchTest extends AppTestCase {

    private static View in(AppCompatActivity activity, Class<? extends Fragment> type, int id) {
        settle();
        return shown(activity, type).getView().findViewById(id);
    }

    /**
     * Waits until the results fragment is visible and its RecyclerView has laid out at least one
     * child, then returns that view.
     */
    private static RecyclerView results(MainActivity activity) {
        idleUntil("consultants", () -> shown(activity, ConsultorResultFragment.class) != null
                && ((RecyclerView) in(activity, ConsultorResultFragment.class, R.id.recycler)).getChildCount() > 0);
        return (RecyclerView) in(activity, ConsultorResultFragment.class, R.id.recycler);
    }

    @Test
    public void searchFromTheContactFormListsConsultantsWhoCanBeContacted() {
        MainActivity activity = main();
        ((ViewGroup) contactForm(activity).findViewById(R.id.input_name).getParent()).getChildAt(2).performClick(); // the link
        // Answering no opens the search form without the name field; yes, tried after going back,
        // shows it with the yes title.
        in(activity, ConsultorFragment.class, R.id.button_no).performClick();
        assertEquals(View.GONE, in(activity, ConsultorSearchFragment.class, R.id.name_input).getVisibility());
        // Back returns to the yes/no question, so the other answer can be taken.
        activity.onBackPressed();
        in(activity, ConsultorFragment.class, R.id.button_yes).performClick();
        assertEquals(View.VISIBLE, in(activity, ConsultorSearchFragment.class, R.id.name_input).getVisibility());
        assertEquals(activity.getString(R.string.text_consultor_search_yes), text(in(activity, ConsultorSearchFragment.class, R.id.title_text)));

        // Each of the three location spinners is set to its first entry in turn, province first.
        for (int id : new int[]{R.id.spinner_provincia, R.id.spinner_ciudad, R.id.spinner_barrio}) {
            ((Spinner) in(activity, ConsultorSearchFragment.class, id)).setSelection(0); // Buenos Aires / La Plata / Centro
        }
        ((TextView) in(activity, ConsultorSearchFragment.class, R.id.name_input)).setText("Valeria");
        in(activity, ConsultorSearchFragment.class, R.id.button_search).performClick();
        // The results load from the server replacement after the search, so this waits for the
        // grid.
        RecyclerView grid = results(activity);
        assertEquals(2, grid.getAdapter().getItemCount()); // of the two consultants there, the one named, and the footer
        assertEquals("Valeria Gómez", text(grid.getChildAt(0).findViewById(R.id.profile_name)));

        // Contacting a listed consultant opens the contact screen with its back layout hidden.
        grid.getChildAt(0).findViewById(R.id.button_contact).performClick();
        assertEquals(View.GONE, in(activity, ConsultorContactFragment.class, R.id.back_layout).getVisibility());
        activity.onBackPressed();
        ((ViewGroup) results(activity).getChildAt(1)).getChildAt(1).performClick(); // footer: search again
        // The footer's second child opens the search form again, with the name field cleared.
        assertEquals("", text(in(activity, ConsultorSearchFragment.class, R.id.name_input)));
    }

    /** The consultants arrive after the user went back from the results. */
    @Test
    public void consultantsThatArriveAfterGoingBackAreDropped() {
        MainActivity activity = main();
        ((ViewGroup) contactForm(activity).findViewById(R.id.input_name).getParent()).getChildAt(2).performClick(); // the link
        in(activity, ConsultorFragment.class, R.id.button_no).performClick();
        in(activity, ConsultorSearchFragment.class, R.id.button_search).performClick();
        activity.onBackPressed(); // opens the results, which ask for the consultants, and goes back
        // Idles on wall time for a full second, so an answer arriving in that time is handled
        // before the check.
        long end = System.currentTimeMillis() + 1000;
        idleUntil("a second", () -> System.currentTimeMillis() > end);
        // The search form is still the visible fragment, so the late answer did not open anything
        // over it.
        assertEquals(View.VISIBLE, in(activity, ConsultorSearchFragment.class, R.id.button_search).getVisibility());
    }

    /** ConsultorSearchActivity hosts the search form as its root, known mode from its extra. */
    @Test
    public void consultorSearchActivityHostsTheSearchForm() {
        // A true featuredType extra shows the name field; without the extra it stays hidden.
        Intent intent = new Intent(context(), ConsultorSearchActivity.class).putExtra("featuredType", true);
        ConsultorSearchActivity activity = Robolectric.buildActivity(ConsultorSearchActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, in(activity, ConsultorSearchFragment.class, R.id.name_input).getVisibility());
        activity = Robolectric.buildActivity(ConsultorSearchActivity.class).setup().get();
        assertEquals(View.GONE, in(activity, ConsultorSearchFragment.class, R.id.name_input).getVisibility());
        // Back on the root form finishes the activity instead of popping a fragment.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
