/*
 * Enables a form's buttons only when every registered text field holds text, and drives keyboard
 * navigation between fields. Each added field gets a TTTextWatcher whose changes rerun the
 * all-fields check and push the result to every added button. The editor action key on a field
 * moves focus to the next field in insertion order; on the last field it submits to the listener
 * if the form is enabled.
 */
package com.obrinex.swissjust.util;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TTFormManager {

    private List<EditText> editTexts;
    private List<TTTextWatcher> watchers;
    private List<Button> buttons;
    private TTFormSubmitListener submitListener;
    /**
     * Last computed all-fields-filled state; starts false so buttons added before any typing begin
     * disabled.
     */
    private Boolean enabled;
    private Boolean hideKeyboardOnSubmit = true;


    public TTFormManager(){
        this.editTexts = new ArrayList<>();
        this.buttons = new ArrayList<>();
        this.watchers = new ArrayList<>();
        this.enabled = false;
    }

    private class OnTextChangeListener implements TTTextWatcher.OnTextChangeListener {

        @Override
        public void onChange(TTTextWatcher watcher) {

            // The first watcher reporting empty disables the form at once; with two fields where
            // only the first holds text, the loop stops at the second.
            for (TTTextWatcher w : watchers){
                if (!w.isEnabled()){
                    setEnabled(false);
                    return;
                }
            }

            setEnabled(true);



        }
    }

    private void setEnabled(Boolean enabled) {

        this.enabled = enabled;

        for (Button btn : buttons){
            btn.setEnabled(enabled);
        }

    }

    public void addButton(Button button){
        // Gives the new button the current state, so a button added late matches the form.
        button.setEnabled(this.enabled);
        this.buttons.add(button);
    }

    public void addEditText(EditText editText) {
        TTTextWatcher watcher = new TTTextWatcher(new OnTextChangeListener(), editText);
        this.watchers.add(watcher);
        editText.addTextChangedListener(watcher);
        // Replaces any editor action listener already set on the field.
        editText.setOnEditorActionListener(new OnKeyChangeListener(editText));
        editTexts.add(editText);



    }

    private class OnKeyChangeListener implements TextView.OnEditorActionListener{

        private EditText editText;
        OnKeyChangeListener(EditText editText){
            this.editText = editText;
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

            // Position comes from insertion order; with fields A, B, C, the action key on A
            // focuses B, and on C it submits.
            Integer index = editTexts.indexOf(this.editText);
            if (index == editTexts.size() - 1){
                if (enabled) {
                    // Unboxed here, so setHideKeyboardOnSubmit must not be given null.
                    if (hideKeyboardOnSubmit){
                        hideKeyboard();
                    }
                    submit();
                }
            }else{
                focus(editTexts.get(index+1));
            }

            // Returning true consumes the action, so the default editor behavior does not also
            // run.
            return true;
        }

        private void hideKeyboard() {
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }

        private void focus(EditText editText){
            editText.requestFocus();
        }
    }

    private void submit(){
        // Checks the enabled state again, so a call while a field is empty does nothing.
        if (this.submitListener != null && enabled){
            this.submitListener.submit(this);
        }
    }

    public void setSubmitListener(TTFormSubmitListener listener){
        this.submitListener = listener;
    }

    /**
     * Toggles only the text fields; buttons and the submit state are left as they are.
     */
    public void enable(boolean enabled) {
        for (EditText e : editTexts)
            e.setEnabled(enabled);
    }

    public interface TTFormSubmitListener{
        void submit(TTFormManager form);
    }

    public Boolean getHideKeyboardOnSubmit() {
        return hideKeyboardOnSubmit;
    }

    public void setHideKeyboardOnSubmit(Boolean hideKeyboardOnSubmit) {
        this.hideKeyboardOnSubmit = hideKeyboardOnSubmit;
    }

    public void hideKeyboard() {
    }
}
