/*
 * Hosts a consultor search fragment, passing it a featuredType flag read from the launching
 * intent.
 */
package com.obrinex.swissjust.view.activity;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.view.fragment.ConsultorSearchFragment;

public class ConsultorSearchActivity extends BaseMVCActivity {

    @Override
    protected void createView() {
        setContentView(R.layout.activity_search_consultor);
    }

    @Override
    protected void setupView() {
        // Stays false when the intent has no such extra.
        boolean type = false;
        if(getIntent().hasExtra("featuredType")){
            type = getIntent().getBooleanExtra("featuredType",false);

        }



        // changeFragment clears the back stack first, so back leaves this screen instead of
        // returning to earlier fragments.
        changeFragment(new ConsultorSearchFragment().setConsultorKnown(type));

    }

    @Override
    protected void setupController() {

    }

    @Override
    protected int getFragmentLayout() {
        return R.id.fragment;
    }

    @Override
    protected void refresh() {
    }
}
