package com.obrinex.swissjust.view;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.obrinex.swissjust.AppTestCase;
import com.obrinex.swissjust.R;
import com.obrinex.swissjust.controller.MessageController;
import com.obrinex.swissjust.model.messages.Receive_AddMessage;
import com.obrinex.swissjust.util.TTResultListener;
import com.obrinex.swissjust.view.activity.MainActivity;
import com.obrinex.swissjust.view.fragment.ConsultorContactFragment;
import com.obrinex.swissjust.view.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.obrinex.swissjust.Answers.await;
import static com.obrinex.swissjust.view.ProductDetailTest.main;
import static com.obrinex.swissjust.view.ProductDetailTest.text;
import static org.junit.Assert.*;

public class ContactFormTest extends AppTestCase {

    private static final int[] PICKERS = {R.id.text_spinner_province, R.id.text_spinner_ciudad, R.id.text_spinner_barrio};
    private static final int[] INPUTS = {R.id.input_name, R.id.input_last_name, R.id.input_carac, R.id.input_cod, R.id.input_telefono, R.id.input_email};

    private MainActivity activity;
    private View form;

    /** The Consultant tab's form, once the country structure has filled the province picker. */
    static View contactForm(MainActivity activity) {
        activity.findViewById(R.id.consultor_item).performClick();
        String hint = activity.getString(R.string.select) + " Provincia";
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
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListAdapter adapter = dialog.getListView().getAdapter();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) items.add(adapter.getItem(i).toString());
        dialog.getListView().performItemClick(null, position, 0);
        idle();
        return items;
    }

    private boolean skin(View view, int drawable) {
        return view.getBackground().getConstantState() == activity.getResources().getDrawable(drawable, null).getConstantState();
    }

    private boolean invalid(View view) {
        return skin(view, R.drawable.skin_invalid);
    }

    /** Posts a message of its own; the server answers how many it holds. */
    private static int serverCount() {
        return ((Receive_AddMessage) await((TTResultListener<Receive_AddMessage> l)
                -> new MessageController(context()).contactMe("AR", "probe", l))).getCount();
    }

    @Test
    public void fullFormIsSentAndTheDialogNamesThePerson() {
        openForm();
        assertEquals(List.of("Buenos Aires", "Ciudad de Buenos Aires", "Córdoba", "Santa Fe"), pick(PICKERS[0], 0));
        assertEquals(List.of("La Plata", "Mar del Plata"), pick(PICKERS[1], 0));
        pick(PICKERS[2], 1);
        String[] values = {"Ana", "Pérez", "54", "221", "4567890", "ana@mail.example"};
        for (int i = 0; i < INPUTS.length; i++) field(INPUTS[i]).setText(values[i]);
        form.findViewById(R.id.radio_second).performClick();
        pick(R.id.input_interest_in, 0);

        int before = serverCount();
        form.findViewById(R.id.button_send).performClick();
        idleUntil("success dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.text_success_message) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.text_success_description, "Ana"), text(dialog.findViewById(R.id.text_success_message)));
        assertEquals(before + 2, serverCount());

        dialog.findViewById(R.id.closeButton).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertNotNull(shown(activity, HomeFragment.class));
    }

    /** Rule: in screen order, the first bad field is flagged (and focused); nothing is sent. */
    @Test
    public void validationFlagsTheFirstBadFieldInOrderAndSendsNothing() {
        openForm();
        int before = serverCount();
        View send = form.findViewById(R.id.button_send);
        for (int id : PICKERS) {
            send.performClick();
            assertTrue(invalid(field(id)));
            pick(id, 0);
            assertFalse(invalid(field(id)));
        }
        for (int id : INPUTS) {
            send.performClick();
            assertTrue(invalid(field(id)));
            assertTrue(field(id).isFocused());
            field(id).setText(id == R.id.input_email ? "ana@" : "x");
        }
        send.performClick(); // a wrong address stops there
        View radio = form.findViewById(R.id.radio_first);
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
        assertEquals(before + 1, serverCount());
    }
}
