/*
 * Tracks whether one text field holds input and reports every change to a listener, which then
 * polls isEnabled on all watchers.
 */
package com.obrinex.swissjust.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class TTTextWatcher implements TextWatcher {

    private OnTextChangeListener listener;
    private Boolean enabled;
    private EditText editText;
    public TTTextWatcher(OnTextChangeListener listener, EditText editText) {
        this.listener = listener;
        this.enabled = false;
        this.editText = editText;
    }

    public Boolean isEnabled() {

        // Non-empty text forces the flag true, so the result is true whenever the field has text,
        // else the value left by the last change.
        if (this.editText.getText() != null && this.editText.getText().toString().length() > 0){
            this.enabled = true;
        }

        return this.enabled;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        // The last argument counts inserted characters; deleting the final character gives 0, and
        // with the field empty isEnabled then returns false.
        enabled = i2 > 0;

        listener.onChange(this);

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    public interface OnTextChangeListener{
        void onChange(TTTextWatcher watcher);
    }
}
