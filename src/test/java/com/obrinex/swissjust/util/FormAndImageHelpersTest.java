/*
 * Checks TTFormManager enabling its buttons and submitting from the last field, and
 * TTEasyImageUtil passing a picked image file to its listener as a singleton that destroy resets.
 */
package com.obrinex.swissjust.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.obrinex.swissjust.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** TTFormManager, TTEasyImageUtil. */
public class FormAndImageHelpersTest extends AppTestCase {

    @Test
    public void formManagerEnablesButtonsWhileAllFieldsHoldTextAndSubmitsFromTheLastField() {
        LinearLayout layout = new LinearLayout(context());
        EditText first = new EditText(context()), last = new EditText(context());
        Button button = new Button(context());
        // Both fields sit in one parent so focus search can move from first to last on NEXT.
        layout.addView(first);
        layout.addView(last);
        TTFormManager form = new TTFormManager();
        List<TTFormManager> submitted = new ArrayList<>();
        form.setSubmitListener(submitted::add);
        form.addEditText(first);
        form.addEditText(last);
        form.addButton(button);
        // With both fields empty the registered button starts disabled.
        assertFalse(button.isEnabled());

        first.setText("Ana");
        assertFalse(button.isEnabled());
        last.onEditorAction(EditorInfo.IME_ACTION_DONE); // not complete: no submit
        first.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        // NEXT on the first field moves focus to the last one.
        assertTrue(last.isFocused());
        last.setText("Pérez");
        assertTrue(button.isEnabled());
        // With both fields filled, DONE on the last field submits once, passing the form itself.
        last.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(List.of(form), submitted);
        // Clearing any one field disables the button again.
        first.setText("");
        assertFalse(button.isEnabled());
        form.enable(false);
        // enable(false) turns off the fields themselves, not only the button.
        assertFalse(first.isEnabled() || last.isEnabled());
    }

    @Test
    public void easyImageUtilHandsThePickedImageToItsListener() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        byte[] png = {(byte) 0x89, 'P', 'N', 'G'};
        Uri uri = Uri.parse("content://media/picked/1");
        Intent result = new Intent().setData(uri);
        TTEasyImageUtil util = TTEasyImageUtil.getInstance();
        List<File> photos = new ArrayList<>();
        util.setListener(photos::add);
        util.handleActivityResult(7, Activity.RESULT_OK, new Intent(), activity); // picker error: ignored
        assertTrue(photos.isEmpty());
        // The content resolver shadow serves the four bytes for the picked URI; a stream is read
        // once, so it is registered again for the second instance.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png));
        util.handleActivityResult(7, Activity.RESULT_OK, result, activity);
        // The listener receives a file holding exactly those bytes.
        assertArrayEquals(png, Files.readAllBytes(photos.get(0).toPath()));

        // destroy drops the singleton, so getInstance builds a new one without the old listener.
        util.destroy();
        TTEasyImageUtil fresh = TTEasyImageUtil.getInstance();
        assertNotSame(util, fresh);
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png));
        fresh.handleActivityResult(7, Activity.RESULT_OK, result, activity); // no listener: dropped
        assertEquals(1, photos.size());
        fresh.destroy();
    }
}
