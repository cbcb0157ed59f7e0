/*
 * Colors a companion view to flag a spinner choice: when the selected item's text equals the
 * string resource textCompare, the view gets the invalid skin, otherwise the normal one.
 */
package com.obrinex.swissjust.component;

import android.support.v7.widget.AppCompatSpinner;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.obrinex.swissjust.R;

public class SpineerWarcher implements AdapterView.OnItemSelectedListener {

    AppCompatSpinner spinner;
    /**
     * Resource id of the string that marks the one invalid choice; the item's toString is compared
     * with it.
     */
    int textCompare;
    View viewColor;
    /**
     * Starts true, so the first selection callback only clears it and leaves the view's skin
     * unchanged.
     */
    boolean firtsBlock = true;

    public SpineerWarcher(AppCompatSpinner spinner, int textCompare, View viewColor){
        this.spinner = spinner;
        this.textCompare = textCompare;
        this.viewColor = viewColor;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (firtsBlock) {
            firtsBlock = false;
        } else {
            if (!spinner.getSelectedItem().toString().equals(spinner.getContext().getResources().getString(textCompare))) {
                viewColor.setBackgroundResource(R.drawable.skin_spinner_background);
            } else {
                viewColor.setBackgroundResource(R.drawable.skin_invalid);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        Log.e("dfgdgdff","wwweewew");
    }
}
