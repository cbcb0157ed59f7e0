/*
 * Shows a yes/no question screen and opens the consultor search in one of two modes, depending on
 * which button was tapped. setupView sets the title and registers the fragment as click listener
 * on both buttons. onClick builds a ConsultorSearchFragment with the matching known flag and
 * pushes it onto the back stack through the hosting activity.
 */
package com.obrinex.swissjust.view.fragment;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.view.activity.BaseActivity;

public class ConsultorFragment extends BaseFragment implements View.OnClickListener{

    @BindView(R.id.button_no) protected Button button_no;
    @BindView(R.id.button_yes) protected Button button_yes;
    @BindView(R.id.screen_title) protected TextView screen_title;

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_consultor, container, false);
    }

    @Override
    protected void setupView() {
        screen_title.setText(getString(R.string.title_buscar_consultor));
        button_no.setOnClickListener(this);
        button_yes.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Stays null for any other view id, so a click from a view other than the two buttons does
        // nothing.
        ConsultorSearchFragment fragment = null;
        switch (v.getId()) {
            case R.id.button_yes:
                fragment = new ConsultorSearchFragment().setConsultorKnown(true);
                break;
            case R.id.button_no:
                fragment = new ConsultorSearchFragment().setConsultorKnown(false);
                break;
        }
        // The cast requires the host activity to be a BaseActivity; any other host raises
        // ClassCastException.
        if (fragment != null) ((BaseActivity) getActivity()).replaceFragmentWithBackStack(fragment, true);
    }
}
