/*
 * Robolectric tests of the Consultant tab's contact form: the province, city and neighborhood
 * pickers that depend on each other, the order in which validation flags fields, and what a send
 * carries. Each test first runs openForm (or sets activity and form itself), because field, pick
 * and skin read those two fields. holdMessages swaps the shown fragment's controller through
 * reflection, so a send stores its JSON and listener in held and heldListener instead of reaching
 * the server. serverCount posts its own probe message and reads the server's count, so a test can
 * tell how many messages the form sent between two probes.
 */
package com.obrinex.swissjust.view;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.obrinex.swissjust.AppTestCase;
import com.obrinex.swissjust.R;
import com.obrinex.swissjust.controller.MessageController;
import com.obrinex.swissjust.model.ModelList2;
import com.obrinex.swissjust.model.messages.Receive_AddMessage;
import com.obrinex.swissjust.util.TTResultListener;
import com.obrinex.swissjust.util.preferences.AuthUtil;
import com.obrinex.swissjust.view.activity.MainActivity;
import com.obrinex.swissjust.view.fragment.ConsultorContactFragment;
import com.obrinex.swissjust.view.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static com.obrinex.swissjust.Answers.await;
import static com.obrinex.swissjust.view.ProductDetailTest.main;
import static com.obrinex.swissjust.view.ProductDetailTest.text;
import static org.junit.Assert.*;

public class ContactFormTest extends AppTestCase {

    /**
     * Kept in screen order (province, city, neighborhood), because the validation test expects
     * each send to flag these fields in this order.
     */
    private static final int[] PICKERS = {R.id.text_spinner_province, R.id.text_spinner_ciudad, R.id.text_spinner_barrio};
    /**
     * The order matches the values array in fillAndSend and the order in which validation flags
     * the text inputs.
     */
    private static final int[] INPUTS = {R.id.input_name, R.id.input_last_name, R.id.input_carac, R.id.input_cod, R.id.input_telefono, R.id.input_email};

    private MainActivity activity;
    private View form;

    /** The Consultant tab's form, once the country structure has filled the province picker. */
    static View contactForm(MainActivity activity) {
        return contactForm(activity, "Provincia");
    }

    /**
     * Opens the Consultant tab and waits until the province picker's hint reads the select string
     * plus levelOne, which shows the country structure has been applied. For example, the default
     * is "Provincia"; after the country is set to US the caller passes "State".
     */
    private static View contactForm(MainActivity activity, String levelOne) {
        activity.findViewById(R.id.consultor_item).performClick();
        String hint = activity.getString(R.string.select) + " " + levelOne;
        // getHint returns a CharSequence, so contentEquals compares its characters with the
        // expected hint.
        idleUntil("country structure", () -> shown(activity, ConsultorContactFragment.class) != null && hint.contentEquals(
                ((EditText) shown(activity, ConsultorContactFragment.class).getView().findViewById(R.id.text_spinner_province)).getHint()));
        return shown(activity, ConsultorContactFragment.class).getView();
    }

    private void openForm() {
        activity = main();
        form = contactForm(activity);
    }

    private EditText field(int id) {
        return form.findViewById(id);
    }

    /** Picks the item at position in a picker's dialog; returns the dialog's items. */
    private List<String> pick(int id, int position) {
        field(id).performClick();
        // Clicking a picker opens an AlertDialog, so the newest dialog is the one for this picker.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListAdapter adapter = dialog.getListView().getAdapter();
        List<String> items = new ArrayList<>();
        // The labels are read before the item click, so the returned list shows what this dialog
        // offered.
        for (int i = 0; i < adapter.getCount(); i++) items.add(adapter.getItem(i).toString());
        dialog.getListView().performItemClick(null, position, 0);
        // Lets the pick's effects run, such as filling the next picker or switching it to typed
        // entry, before the caller checks the form.
        idle();
        return items;
    }

    private boolean skin(View view, int drawable) {
        // Drawables loaded from the same resource share one ConstantState, so an identity check
        // tells which skin resource the view's background came from.
        return view.getBackground().getConstantState() == activity.getResources().getDrawable(drawable, null).getConstantState();
    }

    private boolean invalid(View view) {
        return skin(view, R.drawable.skin_invalid);
    }

    /** Keeps what the form hands to the server and its listener, instead of sending it. */
    private void holdMessages() throws Exception {
        // Reflection writes the fragment's private controller, so this only works after the form
        // is shown. It must also run before fillAndSend, because the send uses whatever controller
        // is set at that moment.
        Field controller = ConsultorContactFragment.class.getDeclaredField("controller");
        controller.setAccessible(true);
        controller.set(shown(activity, ConsultorContactFragment.class), new MessageController(activity) {
            // The override never calls super, so nothing reaches the server. The message and
            // listener are kept for the test to inspect or answer later.
            @Override
            public void contactMe(String country, String message, TTResultListener<Receive_AddMessage> listener) {
                held = message;
                heldListener = listener;
            }
        });
    }

    /**
     * Stays null until the form sends through the replaced controller.
     */
    private String held;
    private TTResultListener<Receive_AddMessage> heldListener;

    private void fillAndSend() {
        // Each value is paired by index with INPUTS. The email value is well formed, so none of
        // these inputs fails validation.
        String[] values = {"Ana", "Pérez", "54", "221", "4567890", "ana@mail.example"};
        for (int i = 0; i < INPUTS.length; i++) field(INPUTS[i]).setText(values[i]);
        // The second radio supplies the time range, and interest 0 is a choice that adds no
        // required query field. This leaves the form complete before send is clicked.
        form.findViewById(R.id.radio_second).performClick();
        pick(R.id.input_interest_in, 0);
        form.findViewById(R.id.button_send).performClick();
    }

    /** Posts a message of its own; the server answers how many it holds. */
    private static int serverCount() {
        // The probe adds one message to the server's count and returns the count that includes it.
        return ((Receive_AddMessage) await((TTResultListener<Receive_AddMessage> l)
                -> new MessageController(context()).contactMe("AR", "probe", l))).getCount();
    }

    @Test
    public void fullFormIsSentAndTheDialogNamesThePerson() {
        openForm();
        // Picks Buenos Aires from the five provinces, then La Plata from its cities, then the
        // neighborhood at position 1.
        assertEquals(List.of("Buenos Aires", "Ciudad de Buenos Aires", "Córdoba", "Santa Fe", "Tierra del Fuego"), pick(PICKERS[0], 0));
        assertEquals(List.of("La Plata", "Mar del Plata"), pick(PICKERS[1], 0));
        pick(PICKERS[2], 1);
        int before = serverCount();
        fillAndSend();
        // The form sends asynchronously, so the test waits until the newest dialog contains the
        // success message view.
        idleUntil("success dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.text_success_message) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.text_success_description, "Ana"), text(dialog.findViewById(R.id.text_success_message)));
        // Worked count: the first probe returns N, counting itself. The form's message makes it
        // N+1, and the second probe returns N+2, which is before+2.
        assertEquals(before + 2, serverCount());

        dialog.findViewById(R.id.closeButton).performClick();
        idle();
        // Closing the success dialog dismisses it and returns the app to the Home screen.
        assertFalse(dialog.isShowing());
        assertNotNull(shown(activity, HomeFragment.class));
    }

    /** A province or city without the level below turns that picker into typed entry until another is picked. */
    @Test
    public void pickersOpenAgainAfterTypedEntryAndATypedNeighborhoodIsSent() throws Exception {
        openForm();
        holdMessages();
        pick(PICKERS[0], 4); // Tierra del Fuego: no cities
        // A province without cities makes the city field stop acting as a picker, so the city has
        // to be typed.
        assertFalse(field(PICKERS[1]).isClickable());
        pick(PICKERS[0], 3);
        // Picking Santa Fe, which has cities, makes the city picker clickable again.
        assertTrue(field(PICKERS[1]).isClickable());
        assertEquals(List.of("Rosario", "Santa Fe"), pick(PICKERS[1], 1)); // no neighborhoods
        // With no neighborhoods for the Santa Fe city, the typed neighborhood field appears.
        assertEquals(View.VISIBLE, field(R.id.text_barrio).getVisibility());
        pick(PICKERS[1], 0);
        // Rosario has neighborhoods, so the neighborhood picker opens again after typed entry.
        assertTrue(field(PICKERS[2]).isClickable());
        pick(PICKERS[1], 1);
        field(R.id.text_barrio).setText("Candioti");
        fillAndSend();
        // The held JSON must carry the picked city together with the typed neighborhood, with the
        // neighborhood right after the city.
        assertTrue(held, held.contains("\"city\":\"Santa Fe\",\"neighborhood\":\"Candioti\""));
    }

    @Test
    public void aTypedOtherCountryIsSentAndAnAnswerAfterLeavingShowsNoDialog() throws Exception {
        activity = main();
        AuthUtil.setCountry(new ModelList2("US", "United States"));
        // The country is stored before the tab opens, so the first picker's hint uses the US level
        // name "State".
        form = contactForm(activity, "State");
        holdMessages();
        // The test picks position 1 in the country picker and then fills the other-country field.
        // It expects the typed name, not a listed one, in the message.
        pick(R.id.text_spinner_country, 1);
        field(R.id.input_other_country).setText("Canada");
        fillAndSend();
        assertTrue(held, held.contains("\"country\":\"Canada\""));

        // Goes to Home before any answer arrives, so the fragment that sent the message is no
        // longer shown.
        activity.findViewById(R.id.home_item).performClick();
        idle();
        // Sends the held message to the real server to get a genuine answer. That answer is then
        // delivered to the listener the departed fragment left behind, and Home must stay shown.
        Object answer = await((TTResultListener<Receive_AddMessage> l) -> new MessageController(context()).contactMe("US", held, l));
        heldListener.success((Receive_AddMessage) answer);
        assertNotNull(shown(activity, HomeFragment.class));
    }

    /** Rule: in screen order, the first bad field is flagged (and focused); nothing is sent. */
    @Test
    public void validationFlagsTheFirstBadFieldInOrderAndSendsNothing() {
        openForm();
        int before = serverCount();
        View send = form.findViewById(R.id.button_send);
        for (int id : PICKERS) {
            // Each send flags only the first bad picker. Picking an item clears that flag, so the
            // next send moves on to the next picker.
            send.performClick();
            assertTrue(invalid(field(id)));
            pick(id, 0);
            assertFalse(invalid(field(id)));
        }
        for (int id : INPUTS) {
            // Each text input in turn is flagged and focused, then given a value. The email gets
            // "ana@", which is not empty but is still a bad address.
            send.performClick();
            assertTrue(invalid(field(id)));
            assertTrue(field(id).isFocused());
            field(id).setText(id == R.id.input_email ? "ana@" : "x");
        }
        send.performClick(); // a wrong address stops there
        View radio = form.findViewById(R.id.radio_first);
        // The radio is not flagged yet, which shows the bad email stopped validation before the
        // time range was checked.
        assertFalse(skin(radio, R.drawable.skin_first_radio_invalid));
        field(R.id.input_email).setText("ana@mail.example");
        send.performClick(); // no time range
        assertTrue(skin(radio, R.drawable.skin_first_radio_invalid));
        radio.performClick();
        send.performClick();
        assertTrue(invalid(field(R.id.input_interest_in)));
        pick(R.id.input_interest_in, 2); // "other" asks for the query text, then required
        send.performClick();
        assertTrue(invalid(field(R.id.input_query)));
        assertTrue(field(R.id.input_query).isFocused());
        // Nothing was sent: the only rise since before is the closing probe itself, so the count
        // is before+1.
        assertEquals(before + 1, serverCount());
    }
}
