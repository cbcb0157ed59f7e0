/*
 * Lets the user choose the app language from a spinner and restarts the app into SplashActivity
 * when the choice changes. setupView() fills the spinner from the language string array. It then
 * preselects the entry for the stored language while the listener is detached, and attaches the
 * listener again. The listener takes no action on its first callback. Later picks store the chosen
 * label through LanguageUtil and restart the app.
 */
package com.obrinex.swissjust.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatSpinner;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.obrinex.swissjust.App;
import com.obrinex.swissjust.R;
import com.obrinex.swissjust.util.LanguageUtil;
import com.obrinex.swissjust.view.activity.SplashActivity;
import com.obrinex.swissjust.view.adapter.HintAdapter;

import java.util.Arrays;
import java.util.List;

public class SettingsLanguageChooserFragment extends BaseFragment {

    public static final String TAG = SettingsLanguageChooserFragment.class.getName();
    protected AppCompatSpinner spinner;
    /**
     * Starts false. The first onItemSelected callback only sets it to true, so the spinner's
     * initial selection never triggers a restart.
     */
    private boolean listenerON = false;

    /**
     * The value is stored in the arguments under the key "x".
     */
    public static SettingsLanguageChooserFragment newInstance(String x) {

        Log.e(TAG, "newInstance()-> " + x);

        SettingsLanguageChooserFragment fragment = new SettingsLanguageChooserFragment();

        Bundle args = new Bundle();
        args.putString("x", x);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.preference_idiom_layout, container, false);
    }

    @Override
    protected void setupView() {
        initViews();
        selectLanguage();
    }

    protected void selectLanguage() {
        Log.e(TAG, "selectLanguage(A)");
        //removemos listener y luego se habilitara
        spinner.setOnItemSelectedListener(null);

        // A stored language whose lowercase form starts with "esp" or "spa" selects index 1. For
        // example, "Español" becomes "español" and selects 1, while "English" or any other value
        // selects 0.
        if (LanguageUtil.getLanguageSelected(getActivity()).toLowerCase().startsWith("esp")
                || LanguageUtil.getLanguageSelected(getActivity()).toLowerCase().startsWith("spa")) {
            spinner.setSelection(1);
        } else {
            spinner.setSelection(0);
        }

        Log.e(TAG, "selectLanguage(B)");
        spinner.setOnItemSelectedListener(itemSelectedListener);
    }

    protected void initViews() {
        Log.e(TAG, "initViews(A)");

        spinner = getView().findViewById(R.id.spinner_language);
        List<String> states = Arrays.asList(getResources().getStringArray(R.array.spinner_language));
        final HintAdapter adapter_spinner_idiom = new HintAdapter(getContext(), R.layout.retract_spinner_view_item, states);
        adapter_spinner_idiom.setDropDownViewResource(R.layout.expand_spineer_view_item);
        spinner.setAdapter(adapter_spinner_idiom);

        Log.e(TAG, "initViews(B)");
    }


    AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {
        public void onItemSelected(AdapterView<?> parent,
                                   View view, int pos, long id) {
            Log.e(TAG, "itemSelectedListener(A)");
            if (listenerON) {
                Log.e(TAG, "itemSelectedListener(B)");

                // Stores the text of the selected entry, not its index.
                LanguageUtil.setLanguage(getActivity(), spinner.getSelectedItem().toString());
                restartApp();
            }
            listenerON = true;
        }

        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    };

    protected void restartApp() {
        // CLEAR_TOP and REORDER_TO_FRONT bring an existing instance of the home activity forward
        // instead of stacking a new copy.
        Intent restart = new Intent(getActivity(), getHomeClass());
        restart.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        restart.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        // The application object holds the splash activity. Both it and the current activity are
        // finished. Any exception from finishing is dropped, so startActivity still runs.
        App mainActivity = (App) getActivity().getApplicationContext();
        try{
            getActivity().finish();
            mainActivity.getSplashActivity().finish();
        }catch (Exception ex){

        }


        startActivity(restart);
    }

    /**
     * The class the restart opens. A subclass can return a different one.
     */
    protected Class getHomeClass() {
        return SplashActivity.class;
    }
}
