/*
 * Fixes the setup order for subclasses: layout, view binding, view setup, controller, then a
 * refresh on every resume, including the first after creation.
 */
package com.obrinex.swissjust.view.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

public abstract class BaseMVCActivity extends BaseActivity {




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createView();
        // Must follow createView, since binding looks up views in the content just set.
        ButterKnife.bind(this);
        setupView();
        setupController();
    }

    protected abstract void createView();

    protected abstract void setupView();

    protected abstract void setupController();

    protected abstract void refresh();

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }
}
