/*
 * Shows a splash layout, then after a delay settles the app's country and language and opens
 * MainActivity. With no stored country, it asks CountryController for the current one and, if that
 * exists, looks up its display name in the full country list. A stored country is reused, and the
 * language is chosen from its name. Each path that finishes ends in gotoHome; errors from either
 * request fall back to Spanish.
 */
package com.obrinex.swissjust.view.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;

import com.google.gson.Gson;
import com.obrinex.swissjust.App;
import com.obrinex.swissjust.R;
import com.obrinex.swissjust.controller.CountryController;
import com.obrinex.swissjust.model.ModelList2;
import com.obrinex.swissjust.model.TTError;
import com.obrinex.swissjust.model.country.AllCountry;
import com.obrinex.swissjust.model.country.CountryCurrent;
import com.obrinex.swissjust.util.LanguageUtil;
import com.obrinex.swissjust.util.TTResultListener;
import com.obrinex.swissjust.util.preferences.AuthUtil;

import java.util.List;
import java.util.Locale;

/**
 * The activity is itself the posted Runnable, so onPause can remove exactly the callback that
 * refresh posted.
 */
public class SplashActivity extends BaseMVCActivity implements Runnable {

    private static final int SPLASH_DELAY = 2500;

    private String TAG = SplashActivity.class.getName();
    private CountryController countryController;
    /**
     * A Handler built with no arguments uses the looper of the thread that creates it, which here
     * is the main thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void createView() {
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void setupView() {
    }

    @Override
    protected void setupController() {
        countryController = new CountryController(App.getContext());
    }

    @Override
    protected void refresh() {

        // Calls run() on this thread's looper after 2500 ms. Leaving the screen cancels it, and
        // the next resume posts it again.
        handler.postDelayed(this, SPLASH_DELAY);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the pending run stops the country check and the navigation from starting while
        // the splash is hidden.
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        verifyCountry();
    }


    private void verifyCountry() {
        if (!AuthUtil.isSelectedCountry()) {
            countryController.searchCountryCurrent(new TTResultListener<CountryCurrent>() {
                @Override
                public void success(CountryCurrent result) {
                    Log.e(TAG, new Gson().toJson(result));
                    // A known country is saved with an empty name, which searchName fills in
                    // afterwards. An unknown one becomes US with "Other Country (english)" and
                    // English.
                    if (result.isExists()) {
                        AuthUtil.setCountry(new ModelList2(result.getCode(), ""));
                        searchName(result.getCode());
                    } else {
                        AuthUtil.setCountry(new ModelList2("US", "Other Country (english)"));
                        setLanguage("en");
                        gotoHome();
                    }
                }

                @Override
                public void error(TTError ttError) {
                    // On failure no country is stored; the app switches to Spanish and continues.
                    setLanguage("es");
                    gotoHome();
                }
            });
        } else {
            // The language is chosen from text in the stored name. For example, "USA (english)"
            // gives en and is kept as it is. A name containing "Otro" gives es and is rewritten to
            // the fixed Spanish "Other" entry.
            if (AuthUtil.getCountry().getName().contains("english")) {
                setLanguage("en");
                if (AuthUtil.getCountry().getName().contains("Other")) {
                    AuthUtil.setCountry(new ModelList2("US", "Other Country (english)"));
                }
            } else {
                setLanguage("es");
                if (AuthUtil.getCountry().getName().contains("Otro")) {
                    AuthUtil.setCountry(new ModelList2("US", "Otro Pa\u00eds (espa\u00f1ol)"));
                }
            }
            gotoHome();
        }
    }

    /**
     * Looks for the entry whose code matches. "US" gets the fixed name "USA (english)" and
     * English; any other match keeps the list name and gets Spanish. With an empty list or no
     * match, the earlier empty name stays, no language is set here, and the app still goes home.
     */
    private void searchName(final String code) {
        countryController.searchAllCountry(new TTResultListener<List<AllCountry>>() {
            @Override
            public void success(List<AllCountry> result) {

                if (result != null && result.size() > 0) {
                    for (AllCountry item : result) {
                        if (code.equals(item.getCode())) {
                            if (code.equals("US")) {
                                AuthUtil.setCountry(new ModelList2(item.getCode(), "USA (english)"));
                                setLanguage("en");
                            } else {
                                AuthUtil.setCountry(new ModelList2(item.getCode(), item.getName()));
                                setLanguage("es");
                            }
                            break;
                        }
                    }
                }
                gotoHome();
            }

            @Override
            public void error(TTError ttError) {
                setLanguage("es");
                gotoHome();
            }
        });
    }

    private void gotoHome() {
        // Finishing after the start removes the splash from the task, so back from MainActivity
        // does not return to it.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Stores the choice through LanguageUtil and updates the locale of the current resources, so
     * strings loaded afterwards use the new language.
     */
    protected void setLanguage(String lang) {
        LanguageUtil.setLanguageKey(App.getContext(), lang);

        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        config.locale = new Locale(lang);
        resources.updateConfiguration(config, dm);
    }
}
