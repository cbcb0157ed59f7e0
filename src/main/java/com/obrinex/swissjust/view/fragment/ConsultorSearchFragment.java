/*
 * Collects a contact reason, province, city and neighborhood from spinners and, in known-consultor
 * mode, a name. It then opens ConsultorResultFragment with the location values and the optional
 * name as arguments. The mode must be set with setConsultorKnown before the view is set up,
 * because setupView reads it to show or hide the name row and to pick the title. The search button
 * and the keyboard's search action both end in onClick.
 */
package com.obrinex.swissjust.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatSpinner;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.view.adapter.HintAdapter;

import java.util.Arrays;
import java.util.List;

public class ConsultorSearchFragment extends BaseFragment implements View.OnClickListener,TextView.OnEditorActionListener{

    /**
     * Argument keys shared with ConsultorResultFragment, which reads the same names back.
     */
    public static final String PARAM_NOMBRE = "nombre";
    public static final String PARAM_BARRIO_ID = "barrioID";
    public static final String PARAM_CIUDAD_ID = "ciudadID";
    public static final String PARAM_PROVINCIA_ID = "provinciaID";

    @BindView(R.id.title_text) protected TextView title_text;
    @BindView(R.id.spinner_motivo_contacto) protected AppCompatSpinner spinner_motivo_contacto;
    @BindView(R.id.spinner_provincia) protected AppCompatSpinner spinner_provincia;
    @BindView(R.id.spinner_ciudad) protected AppCompatSpinner spinner_ciudad;
    @BindView(R.id.spinner_barrio) protected AppCompatSpinner spinner_barrio;
    @BindView(R.id.name_text) protected TextView name_text;
    @BindView(R.id.name_input) protected EditText name_input;
    @BindView(R.id.button_search) protected Button button_search;

    private boolean consultorKnown;

    public boolean isConsultorKnown() {
        return consultorKnown;
    }

    /**
     * Returns this so the call can be chained onto the constructor, as ConsultorFragment does.
     */
    public ConsultorSearchFragment setConsultorKnown(boolean consultorKnown) {
        this.consultorKnown = consultorKnown;
        return this;
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container) {
        Log.e("Orlin","createView");
        return inflater.inflate(R.layout.fragment_consultor_search, container, false);
    }




    @Override
    protected void setupView() {
        // GONE hides the name row without removing it, so the binding still finds these views in
        // unknown mode.
        name_input.setVisibility(isConsultorKnown() ? View.VISIBLE : View.GONE);
        name_text.setVisibility(isConsultorKnown() ? View.VISIBLE : View.GONE);
        title_text.setText(isConsultorKnown() ? getString(R.string.text_consultor_search_yes) :
                getString(R.string.text_consultor_search_no));

        button_search.setOnClickListener(this);
        name_input.setOnEditorActionListener(this);


        // Each spinner is filled the same way from a string-array resource. Its first selection is
        // the index equal to the adapter's reported count, so which entry shows first depends on
        // how HintAdapter counts its items.
        List<String> mothList = Arrays.asList(getResources().getStringArray(R.array.test_motivo_contacto));
        HintAdapter categoryAdapter = new HintAdapter(getContext(), R.layout.retract_spinner_view_item, mothList);
        categoryAdapter.setDropDownViewResource(R.layout.expand_spineer_view_item);
        spinner_motivo_contacto.setAdapter(categoryAdapter);
        spinner_motivo_contacto.setSelection(categoryAdapter.getCount());

        List<String> provinciaList = Arrays.asList(getResources().getStringArray(R.array.test_provincia));
        HintAdapter provinciaAdapter = new HintAdapter(getContext(), R.layout.retract_spinner_view_item, provinciaList);
        provinciaAdapter.setDropDownViewResource(R.layout.expand_spineer_view_item);
        spinner_provincia.setAdapter(provinciaAdapter);
        spinner_provincia.setSelection(provinciaAdapter.getCount());

        List<String> ciudadList = Arrays.asList(getResources().getStringArray(R.array.test_ciudad));
        HintAdapter ciudadAdapter = new HintAdapter(getContext(), R.layout.retract_spinner_view_item, ciudadList);
        ciudadAdapter.setDropDownViewResource(R.layout.expand_spineer_view_item);
        spinner_ciudad.setAdapter(ciudadAdapter);
        spinner_ciudad.setSelection(ciudadAdapter.getCount());

        List<String> barrioList = Arrays.asList(getResources().getStringArray(R.array.test_barrio));
        HintAdapter barrioAdapter = new HintAdapter(getContext(), R.layout.retract_spinner_view_item, barrioList);
        barrioAdapter.setDropDownViewResource(R.layout.expand_spineer_view_item);
        spinner_barrio.setAdapter(barrioAdapter);
        spinner_barrio.setSelection(barrioAdapter.getCount());
    }

    @Override
    public void onClick(View v) {
        // The view argument is ignored, since onEditorAction calls this with null. Each spinner's
        // selected item is passed as its text, not its position, and each spinner must have a
        // selection or toString() throws.
        Bundle arg = new Bundle();
        arg.putString(PARAM_PROVINCIA_ID, spinner_provincia.getSelectedItem().toString());
        arg.putString(PARAM_CIUDAD_ID, spinner_ciudad.getSelectedItem().toString());
        arg.putString(PARAM_BARRIO_ID, spinner_barrio.getSelectedItem().toString());
        // In unknown mode PARAM_NOMBRE is left out, so the result screen reads null and applies no
        // name filter.
        if (isConsultorKnown()) {
            arg.putString(PARAM_NOMBRE, name_input.getText().toString());
        }
        // Cleared only after its text has been copied into the bundle.
        name_input.setText("");
        replaceFragmentWithBackStack(ConsultorResultFragment.class, true, arg);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed (returning true); any other action returns false and
        // gets the default editor handling.
        if(actionId == EditorInfo.IME_ACTION_SEARCH){
            onClick(null);
            return true;
        }
        return false;
    }
}
