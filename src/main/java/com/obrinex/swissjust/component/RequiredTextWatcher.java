/*
 * Marks an EditText as valid or invalid after each edit, switching its background and text color
 * depending on whether validate accepts the current text.
 */
package com.obrinex.swissjust.component;

import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.obrinex.swissjust.R;

import org.apache.commons.lang3.StringUtils;

public class RequiredTextWatcher implements TextWatcher {
    private EditText input;
    /**
     * When true, exactly one afterTextChanged call is skipped and the flag is cleared; every later
     * edit is checked.
     */
    private boolean ignore;

    public RequiredTextWatcher(EditText input, boolean ignore) {
        this.input = input;
        this.ignore = ignore;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (ignore) {
            ignore = false;
        } else {
            // Reads the text from the field rather than from the editable argument; rejected text
            // gets the invalid skin and red color, accepted text the normal skin.
            if (!validate(input.getText().toString())) {
                input.setBackgroundResource(R.drawable.skin_invalid);
                input.setTextColor(ContextCompat.getColor(input.getContext(), R.color.red_no));
            } else {
                input.setBackgroundResource(R.drawable.skin_spinner_background);
                input.setTextColor(ContextCompat.getColor(input.getContext(), R.color.black_gallery_font));
            }
        }
    }

    /**
     * Returns false only for null or empty text; a string of spaces passes because isEmpty does
     * not trim.
     */
    protected boolean validate(String text) {
        if (StringUtils.isEmpty(text)) {
            return false;
        }
        return true;
    }
}
